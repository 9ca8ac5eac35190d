/*
 * Compares an old and a new list of Post for DiffUtil. Two items count as the same item when they
 * are the same instance, when both are text_reply posts with equal ids, or otherwise when their
 * types are equal. Their contents match when the Posts are equal, and no change payload is given.
 */
package com.belvonix.nocd.model

import androidx.recyclerview.widget.DiffUtil

class PostDiffUtilsCallback(private val mOldList: List<Post>, private val mNewList: List<Post>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return try {
            if(mNewList[newItemPosition] === mOldList[oldItemPosition]){
                true
            }else{
                if(mNewList[newItemPosition].type == "text_reply" && mOldList[oldItemPosition].type == "text_reply")
                    mNewList[newItemPosition].id == mOldList[oldItemPosition].id
                else
                    mNewList[newItemPosition].type == mOldList[oldItemPosition].type
            }
        }catch(e:IndexOutOfBoundsException){
            // An index past the end of either list counts as a different item instead of throwing.
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mNewList[newItemPosition] == mOldList[oldItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }
}
