/*
 * Shows a support chat in a RecyclerView, where each ChatSupport item's type picks a left, right
 * or empty row. While binding, the adapter works out each item's header and footer from its
 * neighbours' types and timestamps. It writes them onto the item before passing it to the view
 * holder. updateList refills the list in place through DiffUtil and then rebinds position 1.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemChatLeftBinding
import com.belvonix.nocd.databinding.ItemChatRightBinding
import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.model.ChatSupportDiffUtilsCallback
import com.belvonix.nocd.utils.sameDayMilliseconds
import com.belvonix.nocd.viewholder.ChatSupportLeftViewHolder
import com.belvonix.nocd.viewholder.ChatSupportRightViewHolder
import com.belvonix.nocd.viewholder.EmptyViewHolder

class ChatSupportAdapter(
    private var mList: ArrayList<ChatSupport>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type values are matched against ChatSupport.type; header and footer codes are written onto
     * the item in onBindViewHolder.
     */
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

    /**
     * Any type other than TYPE_LEFT or TYPE_RIGHT gets an empty row from onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = mList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LEFT -> ChatSupportLeftViewHolder(
                ItemChatLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            TYPE_RIGHT -> ChatSupportRightViewHolder(
                ItemChatRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> EmptyViewHolder(
                ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {

        val type = genericHolder.itemViewType
        val currItem = mList[position]
        // Reset first, because an item bound again after its neighbours change would otherwise
        // keep its old header and footer.
        currItem.header = HEADER_NONE
        currItem.footer = FOOTER_NONE
        // For the last row nextPos is null and nextPosValue falls back to position, so
        // nextPosValue != position below means a next row exists.
        val previousPos = if ((position - 1) >= 0) position - 1 else -1
        val nextPos = if ((position + 1) <= (mList.size - 1)) position + 1 else null
        val nextPosValue = nextPos ?: position
        // Show the time when the neighbour has another sender or is more than five minutes apart
        if (previousPos >= 0) {
            val previousType = getItemViewType(previousPos)
            if (previousType == type) {
                val previousItem = mList[previousPos]
                // The gap is the previous row's createdAt minus this one's: 700,000 - 300,000 =
                // 400,000 ms exceeds 300,000, so FOOTER_TIME is set, while a negative gap never
                // sets it.
                if (previousItem.createdAt - currItem.createdAt > 1000 * 60 * 5) currItem.footer = FOOTER_TIME
            } else currItem.footer = FOOTER_TIME
        } else currItem.footer = FOOTER_TIME
        // Same type with a gap over five minutes gives HEADER_SPACE and another type gives
        // HEADER_NAME; a different day overrides either with HEADER_DATE, and the last row always
        // gets HEADER_DATE.
        if (nextPosValue != position) {
            val nextType = getItemViewType(nextPosValue)
            val nextItem = mList[nextPosValue]
            if (nextType == type) {
                if (currItem.createdAt - nextItem.createdAt > 1000 * 60 * 5) currItem.header = HEADER_SPACE
            } else currItem.header = HEADER_NAME
            if (!sameDayMilliseconds(nextItem.createdAt, currItem.createdAt))
                currItem.header = HEADER_DATE
        } else currItem.header = HEADER_DATE
        when (type) {
            TYPE_LEFT -> {
                genericHolder as ChatSupportLeftViewHolder
                genericHolder.setItem(currItem)

            }

            TYPE_RIGHT -> {
                genericHolder as ChatSupportRightViewHolder
                genericHolder.setItem(currItem)
            }

            else -> {
                genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    fun getItem(position: Int): ChatSupport = mList[position]

    // *********************************************************************************************
    // DiffUtil Update list
    // *********************************************************************************************

    fun updateList(newList: List<ChatSupport>) {
        // The diff must run before mList is cleared, since the callback receives this same list
        // object; moves are not detected.
        val diffUtilsCallBack = ChatSupportDiffUtilsCallback(mList, newList)
        val diffResult = DiffUtil.calculateDiff(diffUtilsCallBack, false)
        // mList is the ArrayList given to the constructor, so its holder sees the contents
        // replaced.
        mList.apply {
            clear()
            addAll(newList)
        }
        diffResult.dispatchUpdatesTo(this)
        // Rebinding position 1 recomputes its header and footer, which depend on position 0 and
        // which the diff may otherwise leave untouched.
        if (newList.size >= 2) this.notifyItemChanged(1)
    }

}
