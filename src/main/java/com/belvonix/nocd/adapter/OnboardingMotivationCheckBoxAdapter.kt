/*
 * Supplies checkbox rows to a list view through ArrayAdapter, each showing an option's text,
 * checked state and an optional image loaded by Glide. getView inflates a new binding on every
 * call instead of reusing convertView. resourceLayout is used only by the ArrayAdapter
 * constructor.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.bumptech.glide.Glide
import com.belvonix.nocd.databinding.ItemMotivationCheckboxBinding
import com.belvonix.nocd.model.OnboardingMotivationCheckbox

class OnboardingMotivationCheckBoxAdapter(private val mContext: Context, private val resourceLayout: Int,
                                          items: ArrayList<OnboardingMotivationCheckbox>) : ArrayAdapter<OnboardingMotivationCheckbox>(mContext, resourceLayout, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        val inflater = LayoutInflater.from(mContext)
        // Inflating without a parent means the root view gets no layout params from its XML.
        val binding = ItemMotivationCheckboxBinding.inflate(inflater)

        // If getItem returns null, the freshly inflated row is returned with no data bound.
        getItem(position)?.let { onboardingMotivationCheckbox ->
            binding.text.text = onboardingMotivationCheckbox.text
            binding.checkbox.isChecked = onboardingMotivationCheckbox.checked
            // An empty imageUrl sets the image to GONE so it takes no space; otherwise Glide loads
            // the URL as a bitmap into the image view.
            if(onboardingMotivationCheckbox.imageUrl.isNotEmpty()) {
                Glide.with(mContext)
                    .asBitmap()
                    .load(onboardingMotivationCheckbox.imageUrl)
                    .into(binding.image)
                binding.image.visibility = View.VISIBLE
            } else {
                binding.image.visibility = View.GONE
            }
        }
        return binding.root
    }
}
