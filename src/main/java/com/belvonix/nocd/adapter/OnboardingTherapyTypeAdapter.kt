/*
 * Shows OnboardingTherapyTypeCheckbox items as rows of a text label and a checkbox, taking its
 * data from the list passed to ArrayAdapter.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemOnboardingTherapyTypeBinding
import com.belvonix.nocd.model.OnboardingTherapyTypeCheckbox

class OnboardingTherapyTypeAdapter(
    private val mContext: Context,
    private val resourceLayout: Int,
    items: ArrayList<OnboardingTherapyTypeCheckbox>
) : ArrayAdapter<OnboardingTherapyTypeCheckbox>(mContext, resourceLayout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
    : View {
        // A new row is inflated on every call and convertView is never reused, so the checkbox
        // shows only the item's stored checked value.
        val binding = ItemOnboardingTherapyTypeBinding.inflate(LayoutInflater.from(mContext))
        val value = getItem(position)

        if (value != null) {
            binding.text.setText(value.text)
            binding.checkbox.isChecked = value.checked
        }

        return binding.root
    }
}
