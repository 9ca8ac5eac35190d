/*
 * Renders ChoiceDrawableTitleDescription items in a list view as rows with a title, a description
 * and an icon loaded from the item's drawable resource id.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemChoiceSurveyBinding
import com.belvonix.nocd.model.ChoiceDrawableTitleDescription

class ChoiceDrawableTitleDescriptionAdapter(
    private val mContext: Context,
    private val resourceLayout: Int,
    items: ArrayList<ChoiceDrawableTitleDescription>
) : ArrayAdapter<ChoiceDrawableTitleDescription>(mContext, resourceLayout, items) {

    /**
     * A fresh binding is inflated on each call and convertView is not reused; resourceLayout only
     * reaches the ArrayAdapter constructor.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val adapterLayout = ItemChoiceSurveyBinding.inflate(inflater)
        val item: ChoiceDrawableTitleDescription? = getItem(position)

        if (item != null) {
            adapterLayout.textCardSurveyTitle.text = item.title
            adapterLayout.textCardSurveyDescription.text = item.description
            // The id is resolved through mContext, and Context.getDrawable throws if no such
            // resource exists.
            adapterLayout.imageCardSurveyIcon.setImageDrawable(mContext.getDrawable(item.drawable))
        }

        return adapterLayout.root

    }
}
