/*
 * Binds a selectable exposure row: it shows the exposure text, mirrors the wrapper's selected flag
 * in the checkbox and tints a badge by anxiety level. A tap is passed to the DataInterface
 * listener with the row's adapter position. Selection is therefore changed outside this holder,
 * and the checkbox only shows item.selected as of the last bind.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemExposureCheckboxBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.TherapyExposureWrapper
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.utils.getIntensityColor

class ExposureCheckboxViewHolder(private val binding: ItemExposureCheckboxBinding, private val mDataListener: DataInterface) : RecyclerView.ViewHolder(binding.root) {
    internal var navigator = Navigator()
    internal var mContext: Context = itemView.context

    fun setItem(item: TherapyExposureWrapper) {
        // Throws ClassCastException if the wrapper's data is not an Exposure.
        val exposure = item.data as Exposure

        // Set click handler
        binding.layoutItem.setOnClickListener { mDataListener.onClick(itemView, item, adapterPosition) }

        // Set title
        binding.textTitle.text = exposure.exposure

        // Set checked
        binding.checkbox.isChecked = item.selected

        // Set anxiety badge color
        val drawable = DrawableCompat.wrap(binding.badgeIntensity.drawable.mutate())
        // Calling mutate() before tinting gives this badge its own drawable state, so the tint
        // does not spread to other views that share the same drawable resource.
        DrawableCompat.setTint(drawable, getIntensityColor(mContext, exposure.anxiety))
    }
}
