/*
 * Binds one exercise message into a list row. The title shows only when present, and both texts
 * turn grey when the message is hidden. The action button label flips between show and hide.
 * Tapping a non-system row navigates to the edit screen with the message in a bundle, while the
 * action button posts a MESSAGE_SHOW ActionEvent on the default EventBus for some subscriber to
 * handle. Each check sets its view in both branches, so a recycled holder does not keep a
 * listener, visibility, colour or label from the message it showed before.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Scroller
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.ExerciseMessageFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemExerciseMessageFullBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.ExerciseMessage
import org.greenrobot.eventbus.EventBus

class ExerciseMessageViewHolder(private val binding: ItemExerciseMessageFullBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the row's view and used only to resolve string and colour resources during
     * binding.
     */
    internal var mContext: Context = itemView.context

    fun setItem(item: ExerciseMessage) {
        // Set click handler
        if (!item.isSystemMessage) {
            binding.layoutMessage.setOnClickListener {
                // The bundle carries the edit route under "id" and the message itself as a
                // Parcelable under "BUNDLE_NAV_ITEM".
                val bundle = Bundle()
                bundle.putString("id", ExerciseMessageFragment().EXERCISE_MESSAGE_EDIT)
                bundle.putParcelable("BUNDLE_NAV_ITEM", item)
                Navigation.findNavController(itemView).navigate(R.id.action_exerciseMessageFragment_to_exerciseMessageEditFragment, bundle)
            }
        } else {
            // System messages get an empty listener instead of none, which overwrites any edit
            // listener left over from an earlier binding of this recycled holder.
            binding.layoutMessage.setOnClickListener { }
        }

        // Set title
        if (item.title.isNotEmpty()) {
            binding.textTitle.visibility = View.VISIBLE
            binding.textTitle.text = item.title
        } else {
            // GONE rather than INVISIBLE, so an empty title takes up no space and the description
            // moves up.
            binding.textTitle.visibility = View.GONE
        }

        // Set message
        binding.textDescription.text = item.message

        // Set button text and colors by hidden state
        if (item.hidden) {
            binding.btnAction.text = mContext.getString(R.string.btn_show)
            binding.textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.textInactive))
            binding.textDescription.setTextColor(ContextCompat.getColor(mContext, R.color.textInactive))
        } else {
            binding.btnAction.text = mContext.getString(R.string.btn_hide)
            binding.textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.textPrimary))
            binding.textDescription.setTextColor(ContextCompat.getColor(mContext, R.color.textPrimary))
        }

        // Set click handler
        binding.btnAction.setOnClickListener { EventBus.getDefault().post(ActionEvent("MESSAGE_SHOW", item)) }

        // Set scroller
        binding.textDescription.setScroller(Scroller(mContext))
        // The Scroller, scrollbar and ScrollingMovementMethod together let a long description
        // scroll inside the view's own bounds instead of stretching the row.
        binding.textDescription.isVerticalScrollBarEnabled = true
        binding.textDescription.movementMethod = ScrollingMovementMethod()
    }
}
