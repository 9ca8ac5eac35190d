/*
 * Binds a feed post whose type data is an image into the image-post layout, using the same header,
 * avatar, text and toolbar setup as the iframe holder. setItem runs on each bind and resets every
 * listener and visibility on the recycled views. The picture is fetched from a thumbnail URL built
 * from the image's public id. Tapping it opens the image's link through openUrl or, when the link
 * is blank, the post itself.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostImageBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostImage
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostDynamicText
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.utils.dotCommunityHandle
import com.belvonix.nocd.utils.getCloudinaryThumb
import com.belvonix.nocd.utils.openUrl

class PostImageViewHolder(private val binding: ItemPostImageBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var navigator: Navigator = Navigator()
    internal lateinit var mContext: Context

    init {
        mContext = itemView.context
    }

    fun setItem(item: Post, tag: String = "") {
        binding.layout.setOnClickListener { openItem(item) }
        binding.layoutPostAvatar.imageAvatar.setOnClickListener(postUserClickListener(mContext, itemView, item))
        binding.layoutPostHeader.textSubtitle.setOnClickListener(postUserClickListener(mContext, itemView, item))
        binding.layoutPostHeader.textSubtitle.text = String.format(mContext.getString(R.string.post_subtitle),
        dotCommunityHandle(item.community_handle), item.human_timestamp)
        setPostAvatar(mContext, binding.layoutPostAvatar, binding.layoutPostHeader, item)
        setPostDynamicText(mContext, binding.layoutPostDynamicText, item)

        // Set in both branches so that a recycled view never keeps the previous post's description
        // state.
        if(item.body.isNotEmpty()) {
            setPostTextEllipsize(binding.textDescription, item)
            binding.textDescription.visibility = View.VISIBLE
        } else {
            binding.textDescription.visibility = View.GONE
        }

        // post_type_data is cast to PostImage on every access. Any other type throws
        // ClassCastException, either at bind time or when the image is tapped.
        binding.imageLink.setOnClickListener {
            // A blank link, such as " ", falls back to opening the post instead of a URL.
            if(((item.post_type_data as PostImage).link).isNotBlank()) {
                openUrl(mContext, (item.post_type_data as PostImage).link)
            } else {
                openItem(item)
            }
        }

        // Unlike the iframe holder, the ratio is used as is, with no default applied.
        binding.imageLink.aspectRatio = (item.post_type_data as PostImage).aspect_ratio
        // The URL comes from getCloudinaryThumb applied to image_public_id, not from a stored
        // image URL.
        Glide.with(mContext)
                .load(getCloudinaryThumb((item.post_type_data as PostImage).image_public_id))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageLink)

        // adapterPosition can be NO_POSITION (-1) if the adapter has pending updates when the row
        // is bound.
        buildPostToolbar (mContext, binding.itemPostToolbar, item, adapterPosition, tag)
    }
}
