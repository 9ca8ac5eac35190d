/*
 * Feeds a RecyclerView from a list of ExerciseMessageWrapper items, where each wrapper's type
 * field picks the row layout. getItemViewType reports that type, and onCreateViewHolder inflates
 * the matching binding and holder. onBindViewHolder switches on the same type again to cast the
 * recycled holder and hand it the wrapper's exerciseMessage. Only the three companion constants
 * get a message or header row; any other type falls through to an empty row. updateList swaps in a
 * whole new list and redraws every row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemExerciseMessageFullBinding
import com.belvonix.nocd.databinding.ItemExerciseMessageHeaderBinding
import com.belvonix.nocd.model.ExerciseMessageWrapper
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.ExerciseMessageHeaderViewHolder
import com.belvonix.nocd.viewholder.ExerciseMessageViewHolder

/**
 * Starts empty by default, and the list is only replaced as a whole through updateList.
 */
class ExerciseMessageAdapter(
    private var mList: List<ExerciseMessageWrapper> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemExerciseMessageHeaderBinding.inflate(inflater, parent, false)
                return ExerciseMessageHeaderViewHolder(binding)
            }
            // Both message types inflate the same full layout and holder, so on screen they differ
            // only in their type value.
            TYPE_MESSAGE_DEFAULT -> {
                val binding = ItemExerciseMessageFullBinding.inflate(inflater, parent, false)
                return ExerciseMessageViewHolder(binding)
            }
            TYPE_MESSAGE -> {
                val binding = ItemExerciseMessageFullBinding.inflate(inflater, parent, false)
                return ExerciseMessageViewHolder(binding)
            }
        }
        // Reached for any viewType outside the three constants; for example, a wrapper with type 5
        // gets an empty row.
        val binding = ItemEmptyBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = mList[position]
        // Switching on the wrapper's type keeps the cast in step with getItemViewType, because
        // both read the same field for this position.
        when (wrapper.type) {
            TYPE_HEADER -> {
                val holder = genericHolder as ExerciseMessageHeaderViewHolder
                holder.setItem(wrapper.exerciseMessage)
            }
            TYPE_MESSAGE_DEFAULT -> {
                val holder = genericHolder as ExerciseMessageViewHolder
                holder.setItem(wrapper.exerciseMessage)
            }
            TYPE_MESSAGE -> {
                val holder = genericHolder as ExerciseMessageViewHolder
                holder.setItem(wrapper.exerciseMessage)
            }
            else -> {
                // Nothing is bound here. The cast holds only because onCreateViewHolder built an
                // EmptyViewHolder for the same unknown type.
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<ExerciseMessageWrapper>) {
        mList = items
        // Redraws every row, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MESSAGE_DEFAULT = 1
        const val TYPE_MESSAGE = 2
    }
}
