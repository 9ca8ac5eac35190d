/*
 * Binds an obsession card's title. A tap passes an Obsession to the hierarchy screen under
 * BUNDLE_NAV_ITEM, built from the item's id and name. An IllegalArgumentException from navigate is
 * logged through Timber instead of ending the app.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemTherapyCardHierarchyBinding
import com.belvonix.nocd.repository.Obsession

import timber.log.Timber

class TherapyHierarchyViewHolder(private val binding: ItemTherapyCardHierarchyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    //Arbitrary view for context
    var mContext: Context = itemView.context

    fun setItem(item: Obsession) {
        binding.textTitle.text = item.obsession
        binding.layoutCard.setOnClickListener {
            try {
                val bundle = Bundle()
                // The parceled object is built from only obsessionID and obsession.
                bundle.putParcelable(
                    "BUNDLE_NAV_ITEM", Obsession(
                        item.obsessionID,
                        item.obsession
                    )
                )

                Navigation.findNavController(itemView)
                    .navigate(R.id.action_hierarchyListFragment_to_hierarchyFragment, bundle)
            } catch (e:IllegalArgumentException) {
                Timber.e(e)
            }

        }
    }
}
