/*
 * Shows a list of exercise messages followed by one extra row for adding a message. The row count
 * is the list size plus one, and getItemViewType marks only the position equal to the list size as
 * the add row, so the add row always comes last. With an empty list it is the only row.
 * onBindViewHolder reads the holder's stored type to decide whether to index into the list, so the
 * extra position never reads past the end of the list.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemExerciseMessageAddBinding
import com.belvonix.nocd.databinding.ItemExerciseMessageBinding
import com.belvonix.nocd.model.ExerciseMessageWrapper
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.MessageMainAddViewHolder
import com.belvonix.nocd.viewholder.MessageMainViewHolder

class ExerciseMessageMainAdapter(
    private var mList: List<ExerciseMessageWrapper> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_MESSAGE_ADD -> {
                val binding = ItemExerciseMessageAddBinding.inflate(inflater, parent, false)
                return MessageMainAddViewHolder(binding)
            }
            TYPE_MESSAGE -> {
                val binding = ItemExerciseMessageBinding.inflate(inflater, parent, false)
                return MessageMainViewHolder(binding)
            }
        }
        val binding = ItemEmptyBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 messages, positions 0–2 are message rows and position 3 is the add row.
        if (position == mList.size) {
            return TYPE_MESSAGE_ADD
        }
        return TYPE_MESSAGE
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val type = genericHolder.itemViewType
        when (type) {
            TYPE_MESSAGE_ADD -> {
                // The add row takes no data, so the list is not read for this position.
                val holder = genericHolder as MessageMainAddViewHolder
            }
            TYPE_MESSAGE -> {
                val holder = genericHolder as MessageMainViewHolder
                // Safe to index here because message rows only occur at positions below
                // mList.size.
                val wrapper = mList[position]
                holder.setItem(wrapper.exerciseMessage)
            }
            else -> {
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the trailing add row.
        return mList.size + 1
    }

    fun updateList(items: List<ExerciseMessageWrapper>) {
        mList = items
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_MESSAGE_ADD = 0
        const val TYPE_MESSAGE = 1
    }
}
