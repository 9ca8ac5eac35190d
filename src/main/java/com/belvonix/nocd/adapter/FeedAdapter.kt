/*
 * Turns a list of feed entries into recycler rows: loading, errors, a post composer, several post
 * formats and an empty placeholder. getItemViewType reads each entry's type, and for posts also
 * the post's visibility and type string, to choose an integer code. onCreateViewHolder maps that
 * code to a layout binding and holder class. onBindViewHolder casts the holder back by the same
 * code and hands it the entry's payload. The list is the caller's ArrayList, shared by reference
 * and refilled in place by updateList.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.constants.Constants
import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemErrorBinding
import com.belvonix.nocd.databinding.ItemLoadingBinding
import com.belvonix.nocd.databinding.ItemPostBinding
import com.belvonix.nocd.databinding.ItemPostCreateBinding
import com.belvonix.nocd.databinding.ItemPostImageBinding
import com.belvonix.nocd.databinding.ItemPostLinkBinding
import com.belvonix.nocd.model.Feed
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.ErrorConnectionViewHolder
import com.belvonix.nocd.viewholder.ErrorViewHolder
import com.belvonix.nocd.viewholder.LoadingViewHolder
import com.belvonix.nocd.viewholder.PostCreateViewHolder
import com.belvonix.nocd.viewholder.PostIframeViewHolder
import com.belvonix.nocd.viewholder.PostImageViewHolder
import com.belvonix.nocd.viewholder.PostLinkViewHolder
import com.belvonix.nocd.viewholder.PostVideoViewHolder
import com.belvonix.nocd.viewholder.PostViewHolder

/**
 * mList is not copied, so any other code holding this ArrayList sees what updateList writes into
 * it.
 */
class FeedAdapter(private val mList: ArrayList<Feed>)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * getItemViewType returns these codes and both other overrides switch on them, so each value
   * must stay unique.
   */
  companion object {
    const val TYPE_EMPTY = 0
    const val TYPE_LOADING = 1
    const val TYPE_ERROR = 2
    const val TYPE_ERROR_CONNECTION = 3
    const val TYPE_POST_CREATE = 4
    const val TYPE_POST_TEXT = 5
    const val TYPE_POST_LINK = 6
    const val TYPE_POST_IMAGE = 7
    const val TYPE_POST_VIDEO = 8
    const val TYPE_POST_IFRAME = 9
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // TYPE_EMPTY and any code without its own case fall to the else branch and get an empty row.
    when(viewType) {
      TYPE_LOADING -> {
        val binding = ItemLoadingBinding.inflate(inflater, parent, false)
        return LoadingViewHolder(binding)
      }
      TYPE_ERROR -> {
        val binding = ItemErrorBinding.inflate(inflater, parent, false)
        return ErrorViewHolder(binding)
      }
      // Uses the same layout as TYPE_ERROR but its own holder, which onBindViewHolder gives no
      // data.
      TYPE_ERROR_CONNECTION -> {
        val binding = ItemErrorBinding.inflate(inflater, parent, false)
        return ErrorConnectionViewHolder(binding)
      }
      TYPE_POST_CREATE -> {
        val binding = ItemPostCreateBinding.inflate(inflater, parent, false)
        return PostCreateViewHolder(binding)
      }
      TYPE_POST_TEXT -> {
        val binding = ItemPostBinding.inflate(inflater, parent, false)
        return PostViewHolder(binding)
      }
      TYPE_POST_LINK -> {
        val binding = ItemPostLinkBinding.inflate(inflater, parent, false)
        return PostLinkViewHolder(binding)
      }
      TYPE_POST_IMAGE -> {
        val binding = ItemPostImageBinding.inflate(inflater, parent, false)
        return PostImageViewHolder(binding)
      }
      // Video and iframe posts reuse the image post layout; only the holder class differs.
      TYPE_POST_VIDEO -> {
        val binding = ItemPostImageBinding.inflate(inflater, parent, false)
        return PostVideoViewHolder(binding)
      }
      TYPE_POST_IFRAME -> {
        val binding = ItemPostImageBinding.inflate(inflater, parent, false)
        return PostIframeViewHolder(binding)
      }
      else -> {
        val binding = ItemEmptyBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
      }
    }
  }

  /**
   * A visible FEED_POST whose Post type is "image_v1" yields TYPE_POST_IMAGE (7). The same post
   * with visible false yields TYPE_EMPTY (0) before its type is read.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when (item.type) {
      Constants.FEED_EMPTY -> TYPE_EMPTY
      Constants.FEED_POST -> {
        // Expects every FEED_POST entry to carry a Post in feed_data; any other payload makes this
        // cast throw ClassCastException.
        val post = item.feed_data as Post
        if (!post.visible) return TYPE_EMPTY

        // Both "trigger" and "text" posts use the text layout; an unrecognised type string becomes
        // an empty row.
        when (post.type) {
          "trigger" -> TYPE_POST_TEXT
          "text" -> TYPE_POST_TEXT
          "link" -> TYPE_POST_LINK
          "image_v1" -> TYPE_POST_IMAGE
          "video" -> TYPE_POST_VIDEO
          "iframe" -> TYPE_POST_IFRAME
          else -> TYPE_EMPTY
        }
      }
      Constants.FEED_POST_CREATE -> TYPE_POST_CREATE
      Constants.FEED_ERROR -> TYPE_ERROR
      Constants.FEED_ERROR_CONNECTION -> TYPE_ERROR_CONNECTION
      Constants.FEED_LOADING -> TYPE_LOADING
      else -> TYPE_EMPTY
    }
  }

  override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
    // itemViewType is the code this holder was created for, so each cast below matches the class
    // onCreateViewHolder built for that code.
    val type = genericHolder.itemViewType
    val item = getItem(position)
    when(type) {
      TYPE_EMPTY -> {
        genericHolder as EmptyViewHolder
      }
      TYPE_LOADING -> {
        genericHolder as LoadingViewHolder
      }
      TYPE_ERROR -> {
        genericHolder as ErrorViewHolder
        // Only the plain error row reads feed_data, which must be a String message.
        genericHolder.setItem(item.feed_data as String)
      }
      TYPE_ERROR_CONNECTION -> {
        genericHolder as ErrorConnectionViewHolder
      }
      TYPE_POST_CREATE -> {
      }
      TYPE_POST_TEXT -> {
        genericHolder as PostViewHolder
        genericHolder.setItem(item.feed_data as Post)
      }
      TYPE_POST_IMAGE -> {
        genericHolder as PostImageViewHolder
        genericHolder.setItem(item.feed_data as Post)
      }
      TYPE_POST_IFRAME -> {
        genericHolder as PostIframeViewHolder
        genericHolder.setItem(item.feed_data as Post)
      }
      TYPE_POST_VIDEO -> {
        genericHolder as PostVideoViewHolder
        genericHolder.setItem(item.feed_data as Post)
      }
      TYPE_POST_LINK -> {
        genericHolder as PostLinkViewHolder
        genericHolder.setItem(item.feed_data as Post)
      }
      else -> {
        genericHolder as EmptyViewHolder
      }
    }
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  fun getItem(position: Int): Feed {
    return mList[position]
  }

  /**
   * Clearing before adding replaces the whole contents; notifyDataSetChanged then rebinds every
   * visible row with no per-item animation.
   */
  fun updateList(newList: List<Feed>) {
      mList.clear()
      mList.addAll(newList)
      notifyDataSetChanged()
  }
}
