/*
 * Supplies single-text rows of OnboardingTextOption to a list view through ArrayAdapter, inflating
 * a fresh binding on each getView call instead of reusing convertView.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemOnboardingTextBinding
import com.belvonix.nocd.model.OnboardingTextOption

class OnboardingTextAdapter(private val mContext: Context, private val resourceLayout: Int,
                            items: ArrayList<OnboardingTextOption>) : ArrayAdapter<OnboardingTextOption>(mContext, resourceLayout, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        val inflater = LayoutInflater.from(mContext)
        val binding = ItemOnboardingTextBinding.inflate(inflater)

        // A null item leaves the row's text as inflated from the layout.
        getItem(position)?.let { onboardingTextOption ->
            binding.text.text = onboardingTextOption.text
        }
        return binding.root
    }
}
