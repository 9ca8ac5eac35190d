/*
 * Binds a feed post whose type data is an iframe into the shared image-post layout. setItem fills
 * the header, avatar, text and toolbar through shared ui helpers, then casts post_type_data to
 * PostIframe. Tapping the preview image hands the iframe to a Flutter page through EventBus, or
 * falls back to opening the post. setItem runs on every bind, so it resets each listener and
 * visibility on the recycled views.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostImageBinding
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostIframe
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostDynamicText
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.utils.dotCommunityHandle
import org.greenrobot.eventbus.EventBus

class PostIframeViewHolder(private val binding: ItemPostImageBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var navigator: Navigator = Navigator()
    internal lateinit var mContext: Context

    init {
        mContext = itemView.context
    }

    /**
     * tag is passed through unchanged to buildPostToolbar.
     */
    fun setItem(item: Post, tag: String = "") {
        binding.layout.setOnClickListener { openItem(item) }
        binding.layoutPostAvatar.imageAvatar.setOnClickListener(postUserClickListener(mContext, itemView, item))
        binding.layoutPostHeader.textSubtitle.setOnClickListener(postUserClickListener(mContext, itemView, item))
        binding.layoutPostHeader.textSubtitle.text = String.format(mContext.getString(R.string.post_subtitle),
        dotCommunityHandle(item.community_handle), item.human_timestamp)
        setPostAvatar(mContext, binding.layoutPostAvatar, binding.layoutPostHeader, item)
        setPostDynamicText(mContext, binding.layoutPostDynamicText, item)

        // Both branches set visibility because a recycled view keeps whatever state the previously
        // bound post left on it.
        if (item.body.isNotEmpty()) {
            setPostTextEllipsize(binding.textDescription, item)
            binding.textDescription.visibility = View.VISIBLE
        } else {
            binding.textDescription.visibility = View.GONE
        }

        // Throws ClassCastException if the type data is anything but a PostIframe, so this holder
        // must only be bound to iframe posts.
        val postIframe = item.post_type_data as PostIframe

        binding.imageLink.setOnClickListener {

            // A blank url, such as an empty or whitespace-only string, opens the post itself.
            // Otherwise the whole PostIframe is serialized with Gson and posted as a FLUTTER_SHOW
            // / PAGE_IFRAME event on the default bus.
            if(postIframe.url.isNotBlank()) {
                EventBus.getDefault()
                        .post(FlutterEvent("FLUTTER_SHOW", "PAGE_IFRAME", Gson().toJson(postIframe)))
            } else {
                openItem(item)
            }

        }

        // A missing aspect ratio becomes 0.0 before it reaches the image view.
        binding.imageLink.aspectRatio = postIframe.aspect_ratio ?: 0.0
        Glide.with(mContext)
                .load(postIframe.image_url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageLink)

        // adapterPosition is read at bind time and is RecyclerView.NO_POSITION (-1) while the
        // adapter has pending updates.
        buildPostToolbar (mContext, binding.itemPostToolbar, item, adapterPosition, tag)
    }
}
