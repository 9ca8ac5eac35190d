/*
 * Binds a radio row for one exposure, showing its name and anxiety value and marking the radio
 * from radioSelected. A tap sends the item and its position to the DataInterface. A change in
 * selection shows on the row only when it is bound again.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemRadioTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableExposure

class TherapyExposureRadioViewHolder(
    private val binding: ItemRadioTherapyBinding,
    val itemDataListener: DataInterface
) :
    RecyclerView.ViewHolder(binding.root) {

        //Arbitrary view for context
        var mContext: Context = itemView.context

        fun setItem(item: SelectableExposure) {
            binding.layoutRadio.setOnClickListener {
                itemDataListener.onClick(itemView, item, adapterPosition)
            }

            binding.textRadioTitle.text = item.exposure.exposure
            binding.textRadioIntensity.text = item.exposure.anxiety.toString()
            binding.btnRadio.isSelected = item.radioSelected

            // Only a selected row gets a suggestion, chosen by anxiety: 8 or more shows the
            // warning, 4 to 7 the recommendation, and 3 or less hides it. For example, anxiety 5
            // shows the recommendation text in textRecommend color.
            if(item.radioSelected) {
                // The three ranges leave no gap between whole numbers, so the visibility of a
                // selected row is always set by one of them.
                if(item.exposure.anxiety >= 8) {
                    binding.textSuggestion.visibility = View.VISIBLE
                    binding.textSuggestion.text = mContext.getString(R.string.therapy_warning)
                    binding.textSuggestion.setTextColor(ContextCompat.getColor(mContext, R.color.textWarning))
                } else if(item.exposure.anxiety in 4..7) {
                    binding.textSuggestion.visibility = View.VISIBLE
                    binding.textSuggestion.text = mContext.getString(R.string.therapy_recommend)
                    binding.textSuggestion.setTextColor(ContextCompat.getColor(mContext, R.color.textRecommend))
                } else if(item.exposure.anxiety <= 3) {
                    binding.textSuggestion.visibility = View.GONE
                }

            } else {
                binding.textSuggestion.visibility = View.GONE
            }


        }
}
