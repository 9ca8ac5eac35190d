/*
 * Fills a list view with CheckBoxSurvey items, each card showing an optional title, an optional
 * description and a checkbox set from the item's checked flag.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxSurveyBinding
import com.belvonix.nocd.model.CheckBoxSurvey

class CheckBoxSurveyAdapter(
    private val mContext: Context,
    private val resourceLayout: Int,
    items: ArrayList<CheckBoxSurvey>
) : ArrayAdapter<CheckBoxSurvey>(mContext, resourceLayout, items) {

    /**
     * Each call inflates a fresh binding with no parent and does not reuse convertView;
     * resourceLayout only reaches the ArrayAdapter constructor.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val adapterLayout = ItemTherapyCardCheckboxSurveyBinding.inflate(inflater)

        // For a null item the inflated layout is returned with its default texts and checkbox
        // state.
        val item: CheckBoxSurvey? = getItem(position)

        if (item != null) {

            // An empty string hides the view with GONE so it takes no space.
            if (item.title.isNotEmpty()) {
                adapterLayout.textCardTitle.text = item.title
                adapterLayout.textCardTitle.visibility = View.VISIBLE
            }
            else adapterLayout.textCardTitle.visibility = View.GONE

            if (item.description.isNotEmpty()) {
                adapterLayout.textCardDescription.text = item.description
                adapterLayout.textCardDescription.visibility = View.VISIBLE
            }
            else adapterLayout.textCardDescription.visibility = View.GONE

            adapterLayout.checkbox.isChecked = item.checked

        }

        return adapterLayout.root

    }
}
