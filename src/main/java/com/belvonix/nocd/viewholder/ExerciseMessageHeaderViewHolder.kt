/*
 * Binds a header row in the exercise message list, copying only the item's title into the header
 * text; no other field of the ExerciseMessage is read.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemExerciseMessageHeaderBinding
import com.belvonix.nocd.repository.ExerciseMessage

class ExerciseMessageHeaderViewHolder(private val binding : ItemExerciseMessageHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: ExerciseMessage) {
        binding.textTitle.text = item.title
    }

}
