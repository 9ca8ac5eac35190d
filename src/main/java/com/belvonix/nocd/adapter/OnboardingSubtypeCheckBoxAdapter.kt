/*
 * Supplies subtype checkbox cards to a list view through ArrayAdapter, each showing a title, a
 * description, a checked state and an optional image loaded by Glide. getView inflates a new
 * binding on every call instead of reusing convertView. resourceLayout is used only by the
 * ArrayAdapter constructor.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.bumptech.glide.Glide
import com.belvonix.nocd.databinding.ItemSubtypeCheckboxBinding
import com.belvonix.nocd.model.OnboardingSubtypeCheckbox

class OnboardingSubtypeCheckBoxAdapter(private val mContext: Context, private val resourceLayout: Int,
                                       items: ArrayList<OnboardingSubtypeCheckbox>) : ArrayAdapter<OnboardingSubtypeCheckbox>(mContext, resourceLayout, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        val inflater = LayoutInflater.from(mContext)
        // Inflating without a parent means the root view gets no layout params from its XML.
        val binding = ItemSubtypeCheckboxBinding.inflate(inflater)

        // If getItem returns null, the card is returned with no data bound.
        getItem(position)?.let { onboardingSubtypeCheckbox ->
            binding.textCardTitle.text = onboardingSubtypeCheckbox.text
            binding.textCardDescription.text = onboardingSubtypeCheckbox.description
            binding.checkbox.isChecked = onboardingSubtypeCheckbox.checked
            // An empty imageUrl sets the image to GONE so it takes no space; otherwise Glide loads
            // the URL as a bitmap.
            if(onboardingSubtypeCheckbox.imageUrl.isNotEmpty()){
                Glide.with(mContext)
                    .asBitmap()
                    .load(onboardingSubtypeCheckbox.imageUrl)
                    .into(binding.image)
                binding.image.visibility = View.VISIBLE
            }else {
                binding.image.visibility = View.GONE
            }
        }
        return binding.root
    }
}
