/*
 * Renders chat messages as left, right or empty rows, chosen from each Chat's type value. While
 * binding, it sets a header and footer flag on the Chat object itself by comparing the message
 * with the items just before and after it. updateList replaces the contents in place through a
 * DiffUtil pass, then rebinds the second row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import com.belvonix.nocd.databinding.ItemChatLeftBinding
import com.belvonix.nocd.databinding.ItemChatRightBinding
import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.model.ChatDiffUtilsCallback
import com.belvonix.nocd.utils.sameDayMilliseconds
import com.belvonix.nocd.viewholder.ChatLeftViewHolder
import com.belvonix.nocd.viewholder.ChatRightViewHolder
import com.belvonix.nocd.viewholder.EmptyViewHolder

class ChatAdapter(private var mList: ArrayList<Chat>) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2

        const val HEADER_NONE = 0
        const val HEADER_NAME = 1
        const val HEADER_SPACE = 2
        const val HEADER_DATE = 3

        const val FOOTER_NONE = 0
        const val FOOTER_TIME = 1
        const val FOOTER_SPACE = 2
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding: ViewBinding
        val viewHolder: ViewHolder
        when (viewType) {
            TYPE_LEFT -> {
                itemBinding = ItemChatLeftBinding.inflate(inflater, parent, false)
                viewHolder = ChatLeftViewHolder(itemBinding)
            }
            TYPE_RIGHT -> {
                itemBinding = ItemChatRightBinding.inflate(inflater, parent, false)
                viewHolder = ChatRightViewHolder(itemBinding)
            }
            else -> {
                itemBinding = ItemEmptyBinding.inflate(inflater, parent, false)
                viewHolder = EmptyViewHolder(itemBinding)
            }
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item = mList[position]
        return item.type
    }

    override fun onBindViewHolder(genericHolder: ViewHolder, position: Int) {
        val viewType = genericHolder.itemViewType
        val chat = mList[position]
        val nextType: Int
        // Clamped so that nextPosition equals position on the last item, which marks it as having
        // no successor. For example, with size 3 and position 2, 3 becomes 2.
        var nextPosition = position + 1
        nextPosition = if (nextPosition <= mList.size - 1) {
            nextPosition
        } else {
            position
        }

        // Flags are stored on the shared Chat objects, so they are reset on every bind to clear
        // values left by an earlier bind.
        chat.header = HEADER_NONE
        chat.footer = FOOTER_NONE

        // Messages of the same sender more than five minutes apart get a separate time footer / header space
        if (position - 1 >= 0) {
            // Sender is judged only by view type, meaning left or right side, and not by any
            // identity field.
            val previousType = getItemViewType(position - 1)
            val previousChat = mList[position - 1]
            if (previousType == viewType) {
                // 300000 ms is five minutes. For example, 1,000,000 minus 600,000 gives 400,000,
                // so a footer is set. The difference is positive only when the earlier position
                // holds the later timestamp.
                if (previousChat.createdAt - chat.createdAt > 300000)
                    chat.footer = FOOTER_TIME
            } else {
                chat.footer = FOOTER_TIME
            }
        } else {
            chat.footer = FOOTER_TIME
        }

        if (nextPosition != position) {
            nextType = getItemViewType(nextPosition)
            val nextChat = mList[nextPosition]

            // Going to a different side gives a name header. Staying on the same side with a gap
            // of more than five minutes gives only a space.
            if (nextType == viewType) {
                if (chat.createdAt - nextChat.createdAt > 300000)
                    chat.header = HEADER_SPACE
            } else {
                chat.header = HEADER_NAME
            }

            val dateSame = sameDayMilliseconds(nextChat.createdAt, chat.createdAt)
            // A day change overrides a name or space header. The last item always gets a date
            // header.
            if (!dateSame) {
                chat.header = HEADER_DATE
            }
        } else {
            chat.header = HEADER_DATE
        }

        when (viewType) {
            TYPE_LEFT -> (genericHolder as ChatLeftViewHolder).setItem(chat)
            TYPE_RIGHT -> (genericHolder as ChatRightViewHolder).setItem(chat)
            else -> genericHolder as EmptyViewHolder
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getItem(position: Int): Chat {
        return mList[position]
    }

    fun updateList(newList: List<Chat>) {
        // The diff is computed before mList is cleared, since the callback is handed mList itself.
        val diffResult = DiffUtil.calculateDiff(ChatDiffUtilsCallback(mList, newList), false)
        mList.clear()
        mList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
        // The flags at position 1 depend on position 0, which a diff may change without touching
        // item 1, so it is rebound explicitly.
        if (newList.size >= 2)
            notifyItemChanged(1)
    }
}
