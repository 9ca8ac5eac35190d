/*
 * Binds a link-type Post into one row of a RecyclerView list. setItem wires the click listeners
 * and fills the header subtitle from the community handle and the human timestamp. It hands the
 * avatar, dynamic text, bookmark and toolbar to shared helpers from the ui package. The link card
 * is filled from item.post_type_data, which must be a PostLink, and its preview image is loaded
 * through Glide with a cross-fade. Each call to setItem overwrites every listener and value it
 * sets, so a recycled holder shows only the latest post.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostLinkBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostLink
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostBookmark
import com.belvonix.nocd.ui.setPostDynamicText
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.utils.getCloudinaryThumb
import com.belvonix.nocd.utils.getDomainName
import com.belvonix.nocd.utils.dotCommunityHandle
import com.belvonix.nocd.utils.openUrl
import androidx.recyclerview.widget.RecyclerView

class PostLinkViewHolder(private val binding: ItemPostLinkBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var navigator = Navigator()
    internal var mContext: Context = itemView.context

    /**
     * Runs on every bind. The tag defaults to empty and is passed unchanged to the bookmark and
     * toolbar helpers.
     */
    fun setItem(item: Post, tag: String = "") {
        binding.layout.setOnClickListener {
            openItem(item)
        }

        binding.layoutPostAvatar.imageAvatar.setOnClickListener(
            postUserClickListener(mContext,
                itemView,
                item
            )
        )

        binding.layoutPostHeader.textSubtitle.setOnClickListener(
            postUserClickListener(mContext,
                itemView,
                item
            )
        )

        binding.layoutPostHeader.textSubtitle.text = String.format(
            mContext.getString(R.string.post_subtitle),
            dotCommunityHandle(item.community_handle),
            item.human_timestamp
        )

        setPostAvatar(mContext, binding.layoutPostAvatar, binding.layoutPostHeader, item)

        setPostDynamicText(mContext, binding.layoutPostDynamicText, item)

        // adapterPosition is read at bind time, so the bookmark helper gets the row index as it
        // was when this post was bound.
        setPostBookmark(mContext, binding.layoutPostHeader, item, adapterPosition, tag)

        // Text
        if (item.body.isNotEmpty()) {
            setPostTextEllipsize(binding.textDescription, item)
            binding.textDescription.visibility = View.VISIBLE
        }
        else {
            // An empty body hides the description with GONE, so it takes no space in the card.
            binding.textDescription.visibility = View.GONE
        }

        // Images
        binding.linkCard.linkCardLayout.setOnClickListener {
            // The cast requires post_type_data to be a PostLink. A blank url, empty or only
            // whitespace, falls back to opening the post itself instead of the link.
            if ((item.post_type_data as PostLink).url.isNotBlank()) {
                openUrl(mContext, (item.post_type_data as PostLink).url)
            } else {
                openItem(item)
            }
        }

        binding.linkCard.textLinkTitle.text = (item.post_type_data as PostLink).title
        binding.linkCard.textLinkSubtitle.text = getDomainName((item.post_type_data as PostLink).url)
        binding.linkCard.imageLink.aspectRatio = (item.post_type_data as PostLink).aspect_ratio
        Glide.with(mContext)
            .load(getCloudinaryThumb((item.post_type_data as PostLink).image_public_id))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.linkCard.imageLink)

        buildPostToolbar(mContext, binding.itemPostToolbar, item, adapterPosition, tag)
    }
}
