/*
 * Fills an onboarding page with its caption, title, description and image; captionColor and image
 * are resource ids resolved through ContextCompat, and Glide loads the resolved drawable into the
 * image view.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvonix.nocd.databinding.ItemOnboardingBinding
import com.belvonix.nocd.model.Onboarding

class OnboardingViewHolder(private val binding: ItemOnboardingBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: Onboarding) {
        binding.textCaption.text = item.caption
        binding.textCaption.setTextColor(ContextCompat.getColor(mContext, item.captionColor))
        binding.textTitle.text = item.title
        binding.textDescription.text = item.description

        Glide.with(mContext)
                .load(ContextCompat.getDrawable(mContext, item.image))
                .into(binding.imageOnboarding)
    }
}
