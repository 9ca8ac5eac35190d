package com.belvonix.nocd.model

import androidx.recyclerview.widget.DiffUtil

/**
 * This class defines a callback for the corresponding DiffUtils implemented in the Chat Support RecyclerView
 */

class ChatSupportDiffUtilsCallback (
        private val mOldList: List<ChatSupport>,
        private val mNewList: List<ChatSupport>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        try {
            // The same instance is always the same item.
            if (mNewList[newItemPosition] === mOldList[oldItemPosition]) return true
            // equals compares ids, so this holds when the new item's id matches the old item at
            // this position and its type matches that old item too.
            if (mOldList[oldItemPosition] == mNewList[newItemPosition])
                return mNewList[newItemPosition].type == mOldList[oldItemPosition].type

        }catch (e: IndexOutOfBoundsException) { }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mNewList[newItemPosition] == mOldList[oldItemPosition]
    }

    /**
     * No change payload is provided for chat support items
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }
}
