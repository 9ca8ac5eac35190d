/*
 * Shows OnboardingTherapistExperienceOption items as rows of text and an image, with getView
 * building each row from the item at its position.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.bumptech.glide.Glide
import com.belvonix.nocd.databinding.ItemOnboardingTherapistExperienceBinding
import com.belvonix.nocd.model.OnboardingTherapistExperienceOption

class OnboardingWhoAreYouAdapter(
    private val mContext: Context,
    private val resourceLayout: Int,
    items: ArrayList<OnboardingTherapistExperienceOption>
) : ArrayAdapter<OnboardingTherapistExperienceOption>(mContext, resourceLayout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
    : View {
        val binding = ItemOnboardingTherapistExperienceBinding.inflate(LayoutInflater.from(mContext))
        val value = getItem(position)

        if (value != null) {
            binding.text.setText(value.text)

            // Glide fetches imageUrl as a bitmap in the background and sets it into the row's
            // image once it is ready; a null item leaves the row blank.
            Glide.with(mContext)
                .asBitmap()
                .load(value.imageUrl)
                .into(binding.image)
        }

        return binding.root
    }
}
