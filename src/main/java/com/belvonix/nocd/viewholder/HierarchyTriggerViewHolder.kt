/*
 * Binds a trigger row from a TriggerHierarchy. It shows the trimmed trigger text, tints the badge
 * and shows the anxiety number, and hides the selected marker. A tap converts the row into a
 * Trigger and opens the trigger screen with it under BUNDLE_NAV_ITEM and the value 4 under "id".
 */
package com.belvonix.nocd.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemHierarchyItemBinding
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.TriggerHierarchy
import com.belvonix.nocd.utils.getIntensityColor

class HierarchyTriggerViewHolder(private val binding: ItemHierarchyItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var navigator = Navigator()
    internal var mContext: Context

    init {
        this.mContext = binding.root.context
    }

    @SuppressLint("SetTextI18n")
    fun setItem(item: TriggerHierarchy) {

        binding.layoutItem.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id", 4)

            // The Trigger is built when the row is tapped from the item captured at bind time,
            // copying id, text, anxiety and obsessionID; other constructor parameters keep their
            // defaults.
            val trigger = Trigger(item.triggerID, item.trigger, item.anxiety, obsessionID = item.obsessionID)

            bundle.putParcelable("BUNDLE_NAV_ITEM", trigger)

            navigator.navigate(itemView, R.id.action_hierarchyFragment_to_triggerFragment, bundle)
        }

        binding.textTitle.text = item.trigger.trim()


        // The badge tint comes from sosAnxiety while the number shown below comes from anxiety;
        // mutate() keeps the tint on this row's drawable only.
        var wrappedDrawable: Drawable = DrawableCompat.wrap(binding.badgeIntensity.drawable.mutate())
        DrawableCompat.setTint(wrappedDrawable, getIntensityColor(mContext, item.sosAnxiety))

        binding.textIntensity.text = item.anxiety.toString()
        binding.badgeIntensity.visibility = View.VISIBLE
        binding.textIntensity.visibility = View.VISIBLE

        // Hidden on every bind, since this shared layout shows the marker only for exposure rows.
        binding.textSelected.visibility = View.GONE
    }

}
