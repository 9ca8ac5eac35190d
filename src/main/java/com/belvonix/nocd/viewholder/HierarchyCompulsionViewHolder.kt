/*
 * Binds a compulsion row: it shows the trimmed compulsion text, hides the intensity badge, its
 * number and the selected marker, and on tap opens the edit screen with the Compulsion under
 * BUNDLE_NAV_ITEM.
 */
package com.belvonix.nocd.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemHierarchyItemBinding
import com.belvonix.nocd.repository.Compulsion

class HierarchyCompulsionViewHolder(private val binding: ItemHierarchyItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var navigator = Navigator()
    internal var mContext: Context

    init {
        this.mContext = binding.root.context
    }

    @SuppressLint("SetTextI18n")
    fun setItem(item: Compulsion) {

        binding.layoutItem.setOnClickListener {
            val bundle = Bundle()
            // The edit screen receives the value 3 under "id"; the exposure and trigger rows send
            // 5 and 4 in the same slot.
            bundle.putInt("id", 3)
            bundle.putParcelable("BUNDLE_NAV_ITEM", item)

            navigator.navigate(itemView, R.id.action_hierarchyFragment_to_hierarchyEditFragment, bundle)
        }


        binding.textTitle.text = item.compulsion.trim()

        // These views are shared with the exposure and trigger layouts, so they are hidden
        // explicitly on each bind.
        binding.badgeIntensity.visibility = View.GONE
        binding.textIntensity.visibility = View.GONE
        binding.textSelected.visibility = View.GONE

    }

}
