/*
 * Renders a feed of Post objects in a RecyclerView and picks one of eight row layouts for each
 * item. getItemViewType maps each post's type or post_type string to a constant.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts the
 * holder back by that same constant before filling it. All three methods must agree on which
 * constant goes with which holder, or the casts fail. updateList diffs the old and new lists and
 * sends fine-grained change events instead of redrawing everything.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemPostBinding
import com.belvonix.nocd.databinding.ItemPostImageBinding
import com.belvonix.nocd.databinding.ItemPostLinkBinding
import com.belvonix.nocd.databinding.ItemReplyBinding
import com.belvonix.nocd.databinding.ItemReplyFlagBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostDiffUtilsCallback
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.PostIframeViewHolder
import com.belvonix.nocd.viewholder.PostImageViewHolder
import com.belvonix.nocd.viewholder.PostLinkViewHolder
import com.belvonix.nocd.viewholder.PostReplyFlagViewHolder
import com.belvonix.nocd.viewholder.PostReplyViewHolder
import com.belvonix.nocd.viewholder.PostVideoViewHolder
import com.belvonix.nocd.viewholder.PostViewHolder

class PostDefaultAdapter(
    private var mList: ArrayList<Post>,
    private var tag: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type ids. No constant uses 6 or 7, and any id not listed here falls
     * through to the empty row.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_POST_TEXT = 1
        const val TYPE_POST_LINK = 2
        const val TYPE_POST_IMAGE = 3
        const val TYPE_REPLY = 4
        const val TYPE_REPLY_FLAG = 5
        const val TYPE_POST_VIDEO = 8
        const val TYPE_POST_IFRAME = 9
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)

        return when (viewType) {
            TYPE_POST_TEXT -> {
                val binding: ItemPostBinding =
                    ItemPostBinding.inflate(inflater, parent, false)

                PostViewHolder(binding)
            }

            TYPE_POST_LINK -> {
                val binding: ItemPostLinkBinding =
                    ItemPostLinkBinding.inflate(inflater, parent, false)

                PostLinkViewHolder(binding)
            }

            TYPE_POST_IMAGE -> {
                val binding: ItemPostImageBinding =
                    ItemPostImageBinding.inflate(inflater, parent, false)

                PostImageViewHolder(binding)
            }

            TYPE_REPLY -> {
                val binding: ItemReplyBinding =
                    ItemReplyBinding.inflate(inflater, parent, false)

                PostReplyViewHolder(binding)
            }

            TYPE_REPLY_FLAG -> {
                val binding: ItemReplyFlagBinding =
                    ItemReplyFlagBinding.inflate(inflater, parent, false)

                PostReplyFlagViewHolder(binding)
            }

            // Video and iframe rows reuse the image-post layout and differ only in their holder
            // classes.
            TYPE_POST_VIDEO -> {
                val binding: ItemPostImageBinding =
                    ItemPostImageBinding.inflate(inflater, parent, false)

                PostVideoViewHolder(binding)
            }

            TYPE_POST_IFRAME -> {
                val binding: ItemPostImageBinding =
                    ItemPostImageBinding.inflate(inflater, parent, false)

                PostIframeViewHolder(binding)
            }

            else -> {
                val binding: ItemEmptyBinding =
                    ItemEmptyBinding.inflate(inflater, parent, false)

                EmptyViewHolder(binding)
            }
        }
    }

    /**
     * Reply types are checked before post_type. An item with type "text_reply" and post_type
     * "link" therefore yields TYPE_REPLY (4), and an item that matches none of the strings, such
     * as post_type "poll", yields TYPE_EMPTY (0).
     */
    override fun getItemViewType(position: Int): Int {
        val current = mList[position]

        return when {
            current.type == "flag_text_reply" -> TYPE_REPLY_FLAG
            current.type == "text_reply" -> TYPE_REPLY
            current.post_type == "link" -> TYPE_POST_LINK
            current.post_type == "image_v1" -> TYPE_POST_IMAGE
            current.post_type == "text" -> TYPE_POST_TEXT
            current.post_type == "video" -> TYPE_POST_VIDEO
            current.post_type == "iframe" -> TYPE_POST_IFRAME

            else -> TYPE_EMPTY
        }
    }

    /**
     * getItemViewType() returns the type this holder was created with, and RecyclerView only binds
     * holders of the requested type, so it matches the type for this position.
     */
    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val itemType = genericHolder.getItemViewType()
        val item = mList[position]

        when (itemType) {
            TYPE_POST_TEXT -> {
                val holder = genericHolder as PostViewHolder

                holder.setItem(item, tag)
            }
            TYPE_POST_LINK -> {
                val holder = genericHolder as PostLinkViewHolder

                holder.setItem(item, tag)
            }
            TYPE_POST_IMAGE -> {
                val holder = genericHolder as PostImageViewHolder

                holder.setItem(item, tag)
            }
            TYPE_REPLY -> {
                val holder = genericHolder as PostReplyViewHolder

                holder.setItem(item)
            }

            TYPE_REPLY_FLAG -> {
                val holder = genericHolder as PostReplyFlagViewHolder

                holder.setItem(item)
            }

            TYPE_POST_VIDEO -> {
                val holder = genericHolder as PostVideoViewHolder

                holder.setItem(item)
            }

            TYPE_POST_IFRAME -> {
                val holder = genericHolder as PostIframeViewHolder

                holder.setItem(item)
            }

            else -> {
                // Empty rows have nothing to bind; the cast only asserts the holder kind.
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getItem(position: Int): Post {
        return mList[position]
    }

    fun updateList(newList: ArrayList<Post>) {
        // The diff is computed while mList still holds the old items, because the callback is
        // given mList itself; clearing it first would compare the new list against itself.
        val result = DiffUtil.calculateDiff(PostDiffUtilsCallback(
            mList,
            newList
        ))

        // List<Post> source list can be modified now
        mList.clear()
        // The items are copied into the existing mList, so the adapter keeps its own list rather
        // than the caller's.
        mList.addAll(newList)

        // Dispatching after the contents are replaced means inserts, removals and moves are
        // reported against the data the adapter now serves.
        result.dispatchUpdatesTo(this) //the adapter
    }
}
