/*
 * Binds one direct-message row that carries an image: a fixed subtitle and avatar, the message
 * text when there is any, and a picture loaded by Glide into a view sized by the item's aspect
 * ratio. Tapping the picture hands the item's link URL to openUrl.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.databinding.ItemDmImageBinding
import com.belvonix.nocd.model.DMImage
import com.belvonix.nocd.ui.setAvatar
import com.belvonix.nocd.utils.PKMovementMethod
import com.belvonix.nocd.utils.openUrl

class DMImageViewHolder(private val binding: ItemDmImageBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: DMImage) {

        binding.textSubtitle.text = "Example Care"

        val avatar = binding.layoutPostAvatar.imageAvatar

        setAvatar(avatar, "avatar_logo")

        // Both branches set visibility because holders are recycled, so a row reused after a
        // message-bearing item never keeps stale text when this message is empty.
        if (item.message.isNotEmpty()) {
            binding.textDescription.text = item.message
            binding.textDescription.visibility = View.VISIBLE
            // Setting a movement method makes a TextView clickable and long-clickable, so the two
            // false assignments must come after it to take effect.
            binding.textDescription.movementMethod =
                PKMovementMethod()
            binding.textDescription.isClickable = false
            binding.textDescription.isLongClickable = false
        } else {
            binding.textDescription.visibility = View.GONE
        }

        binding.imageLink.aspectRatio = item.aspect_ratio

        Glide.with(mContext)
            .load(item.image_url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageLink)

        // The listener is replaced on every bind, so it always opens the link of the item
        // currently shown.
        binding.imageLink.setOnClickListener {
            openUrl(mContext, item.link_url)
        }
    }
}
