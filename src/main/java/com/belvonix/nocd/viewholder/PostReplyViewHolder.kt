/*
 * Binds a reply Post into a RecyclerView row. setItem sets up the long-press bottom sheet, the
 * user click listeners, the subtitle, the avatar, the ellipsized text and the toolbar. A post
 * marked highlight gets a one-time flash of the pressed state, and other posts get the theme's
 * selectableItemBackground. The toolbar binding is made from the row's root view rather than from
 * a nested binding field.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemPostToolbarBinding
import com.belvonix.nocd.databinding.ItemReplyBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatarPostReply
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.ui.showPostBottomSheet
import com.belvonix.nocd.utils.dotCommunityHandle

class PostReplyViewHolder(private val binding: ItemReplyBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context

    fun setItem(item: Post, tag: String = "") {
        // Long click to open bottom sheet
        binding.layoutPost.setOnLongClickListener {
            showPostBottomSheet(mContext, item, tag)
            // Returning true marks the long press as consumed, so no normal click follows it.
            true
        }

        // Highlight new comments
        if (item.highlight) {
            // The flag is cleared before the flash is scheduled, so a later rebind of the same
            // Post, such as after scrolling back, does not flash again.
            item.highlight = false
            // Runs 250 ms after bind.
            Handler().postDelayed({
                // Press the item to light it, and release it 500 ms later to unlight it
                binding.layoutPost.isPressed = true
                binding.layoutPost.postDelayed({ binding.layoutPost.isPressed = false }, 500)
            }, 250)
        }
        else {
            // Resolves the theme attribute to a resource id. With resolveRefs set to true,
            // references are followed so that resourceId points at the final drawable.
            val typedValue = TypedValue()
            mContext.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            binding.layoutPost.setBackgroundResource(typedValue.resourceId)
        }

        binding.layoutPostAvatar.imageAvatar.setOnClickListener(
            postUserClickListener(mContext,
                itemView,
                item
            )
        )

        binding.textSubtitle.setOnClickListener(
            postUserClickListener(mContext,
                itemView,
                item
            )
        )

        binding.textSubtitle.text = String.format(
            mContext.getString(R.string.post_subtitle),
            dotCommunityHandle(item.community_handle),
            item.human_timestamp
        )

        setPostAvatarPostReply(mContext, binding, item)

        // Text
        setPostTextEllipsize(binding.textDescription, item)

        // Toolbar
        val binding = ItemPostToolbarBinding.bind(binding.root)
        buildPostToolbar(mContext, binding, item, adapterPosition, tag)
    }
}
