/*
 * Gives DiffUtil the old and new Chat lists so RecyclerView updates can be computed. Items count
 * as the same when they share both id and type. Contents are compared with Chat equality, which
 * checks only id, so they count as unchanged whenever ids match.
 */
package com.belvonix.nocd.model

import androidx.recyclerview.widget.DiffUtil

class ChatDiffUtilsCallback(private val mOldList: List<Chat>, private val mNewList: List<Chat>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        try {
            // Returns early when both positions hold the very same object, skipping the id and
            // type checks.
            if (mNewList[newItemPosition] === mOldList[oldItemPosition]) {
                return true
            }

            // equals matches by id the items at the two given positions; then their types
            // must also match.
            return if (mNewList[newItemPosition] == mOldList[oldItemPosition]) {
                mNewList[newItemPosition].type == mOldList[oldItemPosition].type
            } else {
                false
            }
        } catch (e: IndexOutOfBoundsException) {
        }

        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mNewList[newItemPosition] == mOldList[oldItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Returning null gives DiffUtil no partial payload, so a changed item is rebound in full.
        return null
    }
}
