/*
 * Binds one Post into a reused feed row built from ItemPostBinding. setItem runs on every bind and
 * replaces the row's click, long-click and user-tap listeners. It then formats the subtitle and
 * hands each sub-layout to shared ui helpers, along with the Post, the adapter position and the
 * caller's tag. The Context is taken once from itemView and passed to every helper that needs it.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostDynamicText
import com.belvonix.nocd.ui.setPostTriggerBadge
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.setPostBookmark
import com.belvonix.nocd.ui.showPostBottomSheet
import com.belvonix.nocd.utils.dotCommunityHandle

class PostViewHolder(private val binding: ItemPostBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context
    internal var navigator = Navigator()

    fun setItem(item: Post, tag: String = "") {

        // Visibility is restored on every bind, so a reused holder shows its row whatever state an
        // earlier use left it in.
        binding.layout.visibility = View.VISIBLE

        /*-----------------------------------------------------------------*
         * Listeners
         *-----------------------------------------------------------------*/
        binding.layout.setOnClickListener {
            openItem(item)
        }
        // Returning true consumes the long press, so the plain click that opens the post does not
        // also fire.
        binding.layout.setOnLongClickListener {
            showPostBottomSheet(mContext, item, tag)
            true
        }
        // Avatar and subtitle each get their own listener from the same builder, so tapping either
        // one leads to the same user action.
        binding.layoutPostAvatar.apply {
            imageAvatar.setOnClickListener(postUserClickListener(mContext, itemView, item))
        }
        binding.layoutPostHeader.apply {
            textSubtitle.setOnClickListener(postUserClickListener(mContext, itemView, item))
        }


        /*-----------------------------------------------------------------*
         * Fields
         *-----------------------------------------------------------------*/
        binding.layoutPostHeader.textSubtitle.text = String.format(
            mContext.getString(R.string.post_subtitle),
            dotCommunityHandle(item.community_handle), item.human_timestamp
        )

        setPostAvatar(mContext, binding.layoutPostAvatar, binding.layoutPostHeader, item)
        setPostDynamicText(mContext, binding.layoutPostDynamicText, item)
        setPostTriggerBadge(mContext, binding.triggerWarningBadge, item)
        setPostTextEllipsize(binding.textDescription, item)
        // adapterPosition is read here at bind time, so the toolbar and bookmark receive the
        // position the row had when bound, not when later tapped.
        buildPostToolbar(mContext, binding.itemPostToolbar, item, adapterPosition, tag)
        setPostBookmark(mContext, binding.layoutPostHeader, item, adapterPosition, tag)
    }

}
