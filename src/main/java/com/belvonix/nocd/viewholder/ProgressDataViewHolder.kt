/*
 * Fills one progress list row from a ProgressData item that holds either an exercise record or a
 * trigger record, showing its UTC date converted by toLocalTime and its text.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemProgressdataBinding
import com.belvonix.nocd.repository.ProgressData
import com.belvonix.nocd.utils.toLocalTime

class ProgressDataViewHolder(private val binding: ItemProgressdataBinding) :
    RecyclerView.ViewHolder(binding.root) {

        fun setItem(item: ProgressData) {
            // erpRecord wins when both are set; when neither is set, the row keeps the text from
            // its previous binding.
            if(item.erpRecord != null) {
                binding.progressDate.text = toLocalTime(item.erpRecord.exerciseDateUTC)
                binding.progressText.text = item.erpRecord.exposure.exposure
            } else if(item.sosRecord != null) {
                binding.progressDate.text = toLocalTime(item.sosRecord.sosDateUTC)
                binding.progressText.text = item.sosRecord.trigger.trigger
            }
        }
    }
