/*
 * Binds a selectable chip with its text and selected state. A tap reports the adapter position to
 * the ClickInterface, then flips the card's selected state.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemTherapyChipBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.model.TherapyChip

class TherapyChipViewHolder(
    private val binding: ItemTherapyChipBinding,
    val itemClickListener: ClickInterface
) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var mContext: Context = itemView.context

        fun setItem(item: TherapyChip) {
            itemView.setOnClickListener(this)

            binding.textCardTitle.text = item.text
            binding.layoutCard.isSelected = item.selected
        }

        override fun onClick(v: View) {
            itemClickListener.onClick(v, adapterPosition)
            // The flip runs after the listener and touches only the view. item.selected is not
            // changed here, so a later bind shows whatever the listener stored.
            binding.layoutCard.isSelected = !binding.layoutCard.isSelected
        }

    }
