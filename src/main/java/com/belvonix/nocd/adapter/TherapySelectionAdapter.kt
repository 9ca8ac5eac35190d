/*
 * Fills a list view with therapy cards: getView inflates an item-card binding for the requested
 * position, writes that item's title and description into it, and hides the description when it
 * holds no text.
 */
package com.belvonix.nocd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.belvonix.nocd.databinding.ItemTherapyCardSelectionBinding
import com.belvonix.nocd.model.TherapySelection

import java.util.ArrayList

class TherapySelectionAdapter(
        private val mContext: Context,
        private val resourceLayout: Int,
        items: ArrayList<TherapySelection>
) : ArrayAdapter<TherapySelection>(
        mContext,
        resourceLayout,
        items
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new binding from the adapter's context, so every returned row is a
        // new view.
        val therapyBinding = ItemTherapyCardSelectionBinding.inflate(LayoutInflater.from(mContext))
        val therapyCard = getItem(position)
        therapyCard?.let { therapyCard ->
            therapyBinding.textCardTitle.setText(therapyCard.title)
            therapyBinding.textCardDescription.setText(therapyCard.description)

            // An empty or null description hides the view, so the card keeps no blank space where
            // the description would be.
            if (therapyCard.description == "" || therapyCard.description == null) {
                therapyBinding.textCardDescription.visibility = View.GONE
            }
        }

        return therapyBinding.root
    }
}
