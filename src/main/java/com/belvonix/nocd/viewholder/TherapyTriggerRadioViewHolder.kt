/*
 * Shows a selectable trigger row with its name, anxiety value and radio state, and forwards taps
 * on the row to itemDataListener with the item and adapter position. Only a selected row may show
 * a suggestion line, whose text and colour depend on the anxiety level.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemRadioTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableTrigger

class TherapyTriggerRadioViewHolder(private val binding: ItemRadioTherapyBinding, val itemDataListener: DataInterface) :
    RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context
    fun setItem(item: SelectableTrigger) {
        binding.layoutRadio.setOnClickListener {
            itemDataListener.onClick(itemView, item, adapterPosition)
        }
        binding.textRadioTitle.text = item.trigger.trigger
        binding.textRadioIntensity.text = item.trigger.anxiety.toString()
        binding.btnRadio.isSelected = item.radioSelected
        // Each branch sets the suggestion visibility explicitly, so a recycled view never keeps a
        // hint from an earlier item; an anxiety of 9 shows the warning, 5 shows the
        // recommendation, 2 hides it.
        if (item.radioSelected) {
            if (item.trigger.anxiety >= 8) {
                binding.textSuggestion.visibility = View.VISIBLE
                binding.textSuggestion.text = mContext.getString(R.string.therapy_warning)
                binding.textSuggestion.setTextColor(ContextCompat.getColor(mContext, R.color.textWarning))
            } else if (item.trigger.anxiety in 4..7) {
                binding.textSuggestion.visibility = View.VISIBLE
                binding.textSuggestion.text = mContext.getString(R.string.therapy_recommend)
                binding.textSuggestion.setTextColor(ContextCompat.getColor(mContext, R.color.textRecommend))
            } else if (item.trigger.anxiety <= 3) {
                binding.textSuggestion.visibility = View.GONE
            }
        } else {
            binding.textSuggestion.visibility = View.GONE
        }
    }
}
