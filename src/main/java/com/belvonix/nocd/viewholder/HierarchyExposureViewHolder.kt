/*
 * Binds an exposure row: it shows the trimmed exposure text, tints the intensity badge by anxiety
 * level, prints the anxiety number, and shows the selected marker only for the current ERP
 * exposure. A tap opens the exposure screen and can start from either the hierarchy or the trigger
 * screen.
 */
package com.belvonix.nocd.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemHierarchyItemBinding
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.utils.getIntensityColor

class HierarchyExposureViewHolder(private val binding: ItemHierarchyItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var navigator = Navigator()
    internal var mContext: Context

    init {
        this.mContext = binding.root.context
    }

    @SuppressLint("SetTextI18n")
    fun setItem(item: Exposure) {

        // The value 5 under "id" and the Exposure under BUNDLE_NAV_ITEM are what the exposure
        // screen receives.
        binding.layoutItem.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id", 5)
            bundle.putParcelable("BUNDLE_NAV_ITEM", item)

            // Only the action that exists in the current navigation graph succeeds; the other is ignored
            try { Navigation.findNavController(itemView).navigate(R.id.action_hierarchyFragment_to_exposureFragment, bundle) }
            catch (errIAE: IllegalArgumentException) { }
            catch (errISE: IllegalStateException) { }

            try { Navigation.findNavController(itemView).navigate(R.id.action_triggerFragment_to_exposureFragment, bundle) }
            catch (errIAE: IllegalArgumentException) { }
            catch (errISE: IllegalStateException) { }


        }

        binding.textTitle.text = item.exposure.trim()

        // mutate() gives this row's drawable its own state, so the tint does not spread to other
        // rows that share the same drawable resource.
        var wrappedDrawable: Drawable = DrawableCompat.wrap(binding.badgeIntensity.drawable.mutate())
        DrawableCompat.setTint(wrappedDrawable, getIntensityColor(mContext, item.anxiety))

        binding.textIntensity.text = item.anxiety.toString()
        binding.textIntensity.visibility = View.VISIBLE

        // Both branches set visibility because a recycled holder may still show the marker from an
        // earlier exposure.
        if (item.currentERP) {
            binding.textSelected.visibility = View.VISIBLE
        } else {
            binding.textSelected.visibility = View.GONE
        }


    }

}
