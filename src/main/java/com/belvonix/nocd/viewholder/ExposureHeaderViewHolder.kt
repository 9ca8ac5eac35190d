/*
 * Binds the header row of a trigger group. The trigger is formatted into a prefixed title string,
 * and the badge is tinted from the hierarchy's SOS anxiety value through getIntensityColor.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemExposureHeaderBinding
import com.belvonix.nocd.model.TherapyExposureWrapper
import com.belvonix.nocd.repository.TriggerHierarchy
import com.belvonix.nocd.utils.getIntensityColor

class ExposureHeaderViewHolder(private val binding: ItemExposureHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context

    fun setItem(data: TherapyExposureWrapper) {
        // Throws ClassCastException if the wrapper's data is not a TriggerHierarchy.
        val hierarchy = data.data as TriggerHierarchy

        // Set title
        binding.textTitle.text = String.format(mContext.getString(R.string.add_exercise_trigger_prefix), hierarchy.trigger)

        // Set anxiety badge color
        val drawable = DrawableCompat.wrap(binding.badgeIntensity.drawable.mutate())
        // The drawable was mutated first, so only this header's badge takes the tint.
        DrawableCompat.setTint(drawable, getIntensityColor(mContext, hierarchy.sosAnxiety))
    }
}
