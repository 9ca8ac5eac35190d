/*
 * Tells RecyclerView's DiffUtil how two SearchResult lists differ: items match only when they are
 * the same instance, and their contents are compared through data-class equality over all seven
 * fields.
 */
package com.belvonix.nocd.model

import androidx.recyclerview.widget.DiffUtil

class SearchResultDiffUtilsCallback(private val mOldList: List<SearchResult>, private val mNewList: List<SearchResult>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var areItemsTheSame = false
        try {
            // Uses reference identity, not field equality, so equal results parsed into new
            // objects count as different items.
            if (mNewList[newItemPosition] === mOldList[oldItemPosition])
                areItemsTheSame = true
        } catch (e: IndexOutOfBoundsException) {
            areItemsTheSame = false
        }

        return areItemsTheSame
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = mNewList[newItemPosition] == mOldList[oldItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Implement method if you're going to use ItemAnimator
        return null
    }
}
