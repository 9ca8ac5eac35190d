/*
 * Shows one PremiumClinician in a list row: name, title and bio text, a circular avatar, and a
 * next button that reports back to the ClickInterface passed in by the owner.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemPremiumClinicianBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.repository.PremiumClinician
import com.belvonix.nocd.utils.getCloudinaryThumbClinician

class PremiumClinicianViewHolder(
    private val binding: ItemPremiumClinicianBinding,
    val itemClickListener: ClickInterface
) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: PremiumClinician) {
        binding.textClinicianName1.text = item.fullName
        binding.textClinicianTitle1.text = item.title
        binding.textClinicianBio1.text = item.bio

        binding.btnNext.setOnClickListener {
            // The lambda reads adapterPosition when tapped, not at bind time, so the owner
            // receives the row's current position.
            itemClickListener.onClick(
                itemView,
                adapterPosition
            )
        }

        // With an empty imageID the placeholder is set directly, so a reused row never keeps the
        // previous clinician's picture.
        if (item.imageID.isNotEmpty())
            Glide.with(mContext)
                .load(getCloudinaryThumbClinician(item.imageID, 256))
                .placeholder(R.drawable.image_premium_placeholder)
                .circleCrop()
                .into(binding.imageAvatar)
        else
            binding.imageAvatar.setImageDrawable(
                mContext.getDrawable(R.drawable.image_premium_placeholder)
            )
    }

}
