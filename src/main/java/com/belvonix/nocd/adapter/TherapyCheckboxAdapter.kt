/*
 * Fills ArrayAdapter views with checkbox cards: each getView call inflates a new card binding,
 * puts the item's text in the title and sets the checkbox from the item's selected flag.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.model.TherapyCheckBox

class TherapyCheckboxAdapter(private val mContext: Context, private val resourceLayout: Int, items: ArrayList<TherapyCheckBox>):
    ArrayAdapter<TherapyCheckBox>(mContext, resourceLayout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding = ItemTherapyCardCheckboxBinding.inflate(layoutInflater)

        // If getItem returns null, the card is returned with its layout defaults.
        getItem(position)?.let {
            binding.textCardTitle.text = it.text
            binding.checkbox.isChecked = it.selected
        }

        return binding.root
    }

}
