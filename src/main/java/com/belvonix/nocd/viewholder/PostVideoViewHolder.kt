/*
 * Binds a video-type Post into a RecyclerView row and reuses the image item layout. setItem wires
 * the open-post and user click listeners, fills the subtitle, avatar, dynamic text and
 * description, and finishes with the shared toolbar. The preview comes from image_url of
 * item.post_type_data, which must be a PostVideo. Tapping the preview with a non-blank url posts a
 * FlutterEvent on the default EventBus rather than navigating directly, so whichever subscriber
 * handles that event shows the video.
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
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.PostVideo
import com.belvonix.nocd.ui.buildPostToolbar
import com.belvonix.nocd.ui.openItem
import com.belvonix.nocd.ui.postUserClickListener
import com.belvonix.nocd.ui.setPostAvatar
import com.belvonix.nocd.ui.setPostDynamicText
import com.belvonix.nocd.ui.setPostTextEllipsize
import com.belvonix.nocd.utils.dotCommunityHandle
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PostVideoViewHolder(private val binding: ItemPostImageBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var navigator = Navigator()
    internal var mContext: Context = itemView.context

    fun setItem(item: Post, tag: String = "") {
        // Click on item to open post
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

        // Text
        if (item.body.isNotEmpty()) {
            setPostTextEllipsize(binding.textDescription, item)
            binding.textDescription.visibility = View.VISIBLE
        }
        else {
            binding.textDescription.visibility = View.GONE
        }

        // A blank url falls back to opening the post itself.
        binding.imageLink.setOnClickListener {
            if ((item.post_type_data as PostVideo).url.isNotBlank()) {
                // The event carries the url wrapped in a one-field JSON object, for example
                // {"url": "<video url>"}, which is serialized with toString.
                val json = JSONObject()
                json.put("url", (item.post_type_data as PostVideo).url)
                EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW", "PAGE_VIDEO", json.toString()))
            } else {
                openItem(item)
            }
        }

        // This is set on every bind before the load, so a recycled view never keeps the previous
        // post's aspect ratio.
        binding.imageLink.aspectRatio = (item.post_type_data as PostVideo).aspect_ratio
        Glide.with(mContext)
            .load((item.post_type_data as PostVideo).image_url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageLink)

        // The toolbar gets the row index as of this bind, together with the caller's tag.
        buildPostToolbar(mContext, binding.itemPostToolbar, item, adapterPosition, tag)
    }
}
