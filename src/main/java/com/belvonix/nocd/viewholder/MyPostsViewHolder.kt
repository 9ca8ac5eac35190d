/*
 * Binds one Post to a post row and turns taps into actions. setItem fills the header, avatar, text
 * and toolbar, and resets each listener it sets so a recycled holder acts on the new post. Like
 * and bookmark taps change their buttons at once, disable them and post a PostEvent on the default
 * EventBus with a tag-suffixed action name and the adapter position; only another setItem call
 * re-enables them.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostBinding
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.ui.animateBookmarkDeselected
import com.belvonix.nocd.ui.animateBookmarkSelected
import com.belvonix.nocd.ui.animateLikeDeselected
import com.belvonix.nocd.ui.animateLikeSelected
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.ui.showPostBottomSheet
import com.belvonix.nocd.utils.dotCommunityHandle
import org.greenrobot.eventbus.EventBus

class MyPostsViewHolder(private val binding: ItemPostBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context
    internal var navigator: Navigator = Navigator()

    /**
     * tag goes to the bottom sheet and is appended to event names, e.g. tag "_FEED" gives
     * "POST_LIKE_FEED", telling listeners which list sent the event.
     */
    fun setItem(item: Post, tag: String = "") {

        // Handle clicks
        binding.layout.setOnClickListener { openItem(item)}

        binding.layout.setOnLongClickListener {
            showPostBottomSheet(mContext,item, tag)
            // Returning true consumes the long press, so the click listener on the same layout
            // does not also open the post.
            true
        }

        binding.layoutPostAvatar.imageAvatar.setOnClickListener(postUserClickListener(mContext, itemView, item))

        binding.layoutPostHeader.textSubtitle.let {
            it.setOnClickListener(postUserClickListener(mContext, itemView, item))
            it.text = String.format(mContext.getString(R.string.post_subtitle), dotCommunityHandle(item.community_handle), item.human_timestamp)
        }

        // Avatars
        setPostAvatar(mContext, binding.layoutPostAvatar, binding.layoutPostHeader, item)

        // Handle long text
        setPostTextEllipsize(binding.textDescription, item)
        // Lifts any line limit on the description; because it runs after setPostTextEllipsize, it
        // overrides any limit that helper set.
        binding.textDescription.maxLines = Int.MAX_VALUE

        // Handle likes
        binding.itemPostToolbar.btnLike.isEnabled = true
        binding.itemPostToolbar.btnLike.isSelected = item.liked
        setLikesCount(item)

        binding.itemPostToolbar.btnLike.setOnClickListener {
            binding.itemPostToolbar.btnLike.isEnabled = false
            // The count changes here but item.liked does not; e.g. a liked post with 1 like drops
            // to 0 and setLikesCount then hides the number.
            if (item.liked) {
                // Unlike post
                item.likes = item.likes - 1
                binding.itemPostToolbar.btnLike.isSelected = false
                animateLikeDeselected(binding.itemPostToolbar.btnLike)
            } else {
                // Like post
                item.likes = item.likes + 1
                binding.itemPostToolbar.btnLike.isSelected = true
                animateLikeSelected(binding.itemPostToolbar.btnLike)
            }
            setLikesCount(item)

            // Read at tap time, so it is the row's current adapter position, not the one it had
            // when bound.
            EventBus.getDefault().post(PostEvent("POST_LIKE$tag", adapterPosition))
        }

        // Handle bookmarks
        binding.layoutPostHeader.btnBookmark.isEnabled = true
        binding.layoutPostHeader.btnBookmark.isSelected = item.bookmarked

        binding.layoutPostHeader.btnBookmark.setOnClickListener {
            if (item.bookmarked) {
                animateBookmarkDeselected(binding.layoutPostHeader.btnBookmark)
            } else {
                animateBookmarkSelected(binding.layoutPostHeader.btnBookmark)
            }

            binding.layoutPostHeader.btnBookmark.isEnabled = false
            // Unlike the like handler, the model is left untouched: only the button shows the
            // toggled state until the row is bound again.
            binding.layoutPostHeader.btnBookmark.isSelected = !item.bookmarked
            EventBus.getDefault().post(PostEvent("POST_BOOKMARK$tag", adapterPosition))
        }

        binding.itemPostToolbar.btnComment.isSelected = item.current_user_replied_on_entry
        binding.itemPostToolbar.btnComment.setOnClickListener { openItem(item)}

        binding.itemPostToolbar.btnMore.setOnClickListener { showPostBottomSheet(mContext, item, tag) }

        // Comments per post
        if (item.num_replies > 0) {
            binding.itemPostToolbar.textCommentCount.text = item.num_replies.toString()
            binding.itemPostToolbar.textCommentCount.visibility = View.VISIBLE
        } else {
            binding.itemPostToolbar.textCommentCount.visibility = View.GONE
        }

        // Show/hide if is a comment
        if(item.post_replied_to != 0) {
            binding.itemPostToolbar.btnComment.visibility = View.INVISIBLE
            binding.itemPostToolbar.textCommentCount.visibility = View.INVISIBLE
        } else {
            binding.itemPostToolbar.btnComment.visibility = View.VISIBLE
            binding.itemPostToolbar.textCommentCount.visibility = if (item.num_replies > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the count's space, so neighbouring toolbar views do not
     * shift when likes reach zero.
     */
    private fun setLikesCount(item: Post) {
        if (item.likes > 0) {
            binding.itemPostToolbar.textLikeCount.text = item.likes.toString()
            binding.itemPostToolbar.textLikeCount.visibility = View.VISIBLE
        } else {
            binding.itemPostToolbar.textLikeCount.visibility = View.INVISIBLE
        }
    }
}
