/*
 * Renders Message items in a RecyclerView, using each message's type field directly as the view
 * type. Type 0 gets a message row bound through setItem, type 1 gets an "add" row with no data,
 * and any other type gets an empty placeholder row. onCreateViewHolder and onBindViewHolder must
 * keep this same mapping, because the bind step casts the holder based on the message's type.
 * updateList replaces the list and redraws all rows.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemMessageAddBinding
import com.belvonix.nocd.databinding.ItemMessageBinding
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.MessageAddViewHolder
import com.belvonix.nocd.viewholder.MessageViewHolder

class MessageAdapter(private var mList: List<Message>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This when has no else, so types other than 0 and 1 skip both returns and reach the
        // empty-row binding below.
        when(viewType){
            TYPE_MESSAGE -> {
                val binding = ItemMessageBinding.inflate(inflater, parent, false)
                return MessageViewHolder(binding)
            }
            TYPE_MESSAGE_ADD -> {
                val binding = ItemMessageAddBinding.inflate(inflater, parent, false)
                return MessageAddViewHolder(binding)
            }
        }
        val binding = ItemEmptyBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a message with type 5 yields view type 5, so its row is built from
        // ItemEmptyBinding.
        return mList[position].type
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val message = mList[position]
        // This reads message.type rather than the holder's itemViewType, so the cast only holds
        // while the message's type still matches the view type the holder was created for;
        // otherwise it throws ClassCastException.
        when (message.type) {
            TYPE_MESSAGE -> {
                val holder = genericHolder as MessageViewHolder
                holder.setItem(message)
            }
            TYPE_MESSAGE_ADD -> {
                val holder = genericHolder as MessageAddViewHolder
            }
            else -> {
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<Message>) {
        mList = items
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_MESSAGE = 0
        const val TYPE_MESSAGE_ADD = 1
    }
}
