/*
 * Fills ArrayAdapter views with OCD type cards: each getView call inflates a fresh card binding
 * and copies the item's caption, title, description and icon drawable into it.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemTherapyCardTypeBinding
import com.belvonix.nocd.model.TherapyOCDType

class TherapyOCDTypeAdapter(private val mContext: Context, private val resourceLayout: Int, items: ArrayList<TherapyOCDType>):
    ArrayAdapter<TherapyOCDType>(mContext, resourceLayout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding = ItemTherapyCardTypeBinding.inflate(layoutInflater)

        // A null item from getItem leaves the card showing its layout defaults.
        getItem(position)?.let {
            binding.textCardCaption.text = it.caption
            binding.textCardTitle.text = it.title
            binding.textCardDescription.text = it.description
            binding.imageCardIcon.setImageDrawable(it.drawable)
        }

        return binding.root
    }

}
