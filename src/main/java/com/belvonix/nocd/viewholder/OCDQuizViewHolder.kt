/*
 * Binds one OCDQuiz question to a card: title, optional subtitle, a background blob, an optional
 * tip and one inflated card per answer choice. The highlighted card is the one whose index equals
 * item.selection. Tapping a card only posts an OCDQuizEvent with the adapter position and choice
 * index on the default EventBus, so the highlight changes when the row is bound again.
 */
package com.belvonix.nocd.viewholder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemCardOcdQuizChoiceBinding
import com.belvonix.nocd.databinding.ItemOcdQuizBinding
import com.belvonix.nocd.interfaces.OCDQuizEvent
import com.belvonix.nocd.model.OCDQuiz
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.getBackgroundBlobTherapy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class OCDQuizViewHolder(private val binding: ItemOcdQuizBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context = itemView.context
    /**
     * Holds the last bound question; it is an empty OCDQuiz until setItem runs.
     */
    internal var item: OCDQuiz = OCDQuiz()


    fun setItem(item: OCDQuiz) {
        this.item = item

        binding.textTitle.text = item.title
        // The blob cycles through five indices by position, e.g. position 7 uses index 2.
        binding.imageBlob.setImageDrawable(getBackgroundBlobTherapy(mContext, adapterPosition % 5))

        if(item.subtitle.isNotEmpty()) {
            binding.textSubtitle.text = item.subtitle
            binding.textSubtitle.visibility = View.VISIBLE
        } else {
            binding.textSubtitle.visibility = View.GONE
        }

        // Show the tips layout by default
        binding.layoutTips.visibility = View.VISIBLE

        // Handle tips for specific cards
        if(item.type == 1) {
            // Custom tip for OCD Obsession
            binding.textTips.text = mContext.getString(R.string.ocd_quiz_tip_obsession)
            binding.layoutTips.setOnClickListener {
                // The casts require the context to be an Activity and the row root to be a
                // ViewGroup, or they throw ClassCastException.
                ShowTips(mContext as Activity, itemView as ViewGroup, mContext.getString(R.string.ocd_quiz_tip_obsession_description))
            }
        } else if (item.type == 2) {
            // Custom tip for OCD Compulsion
            binding.textTips.text = mContext.getString(R.string.ocd_quiz_tip_compulsion)
            binding.layoutTips.setOnClickListener {
                ShowTips(mContext as Activity, itemView as ViewGroup, mContext.getString(R.string.ocd_quiz_tip_compulsion_description))
            }
        } else {
            // Do not show anything for this question type
            binding.layoutTips.visibility = View.GONE
        }

        // Clears choice cards from the previous bind; without it a recycled holder would keep the
        // old choices above the new ones.
        binding.layoutViewstub.removeAllViews()

        // Loop through choices
        item.choices.forEachIndexed { i, choice ->
            val bindingItem: ItemCardOcdQuizChoiceBinding =
                    ItemCardOcdQuizChoiceBinding.inflate(LayoutInflater.from(mContext), itemView as ViewGroup, false)

            bindingItem.textCardDescription.text = choice
            // E.g. selection 2 highlights the third card; a selection matching no choice index
            // highlights none.
            bindingItem.layoutCard.isSelected = i == item.selection

            bindingItem.layoutCard.setOnClickListener {
                Timber.d("Clicked")
                EventBus.getDefault().post(OCDQuizEvent("CHOICE_SELECT", adapterPosition, i))
            }

            binding.layoutViewstub.addView(bindingItem.root)
        }
    }
}
