/*
 * Shows Post items in a RecyclerView with a single row layout, passing the adapter's tag string to
 * every row along with its post. updateList diffs the current and new lists with
 * PostDiffUtilsCallback, then replaces the contents in place and dispatches only the changed
 * positions.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemPostBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostDiffUtilsCallback
import com.belvonix.nocd.viewholder.MyPostsViewHolder

class MyPostsAdapter(
        private var mList: ArrayList<Post> = arrayListOf<Post>(),
        private var tag: String = ""
): RecyclerView.Adapter<MyPostsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPostsViewHolder {
        val binding = ItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyPostsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyPostsViewHolder, position: Int) {
        val item = mList[position]
        holder.setItem(item, tag)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getItem(position: Int): Post {
        return mList[position]
    }

    fun updateList(newList: List<Post>){
        // The diff must run before clear(), because the callback is handed mList itself and would
        // otherwise see an empty old list.
        val result = DiffUtil.calculateDiff(PostDiffUtilsCallback(mList, newList))
        mList.clear()
        mList.addAll(newList)
        // Updates are dispatched after the contents change, so the RecyclerView rebinds rows from
        // the new data.
        result.dispatchUpdatesTo(this)
    }
}
