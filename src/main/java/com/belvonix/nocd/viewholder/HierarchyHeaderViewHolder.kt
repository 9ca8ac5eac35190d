/*
 * Binds a section header with a title and subtitle. The exposure section is recognised by
 * comparing its title with the localized exposure string, and it gets no shadow divider and no
 * bottom padding; every other section shows the divider with bottom padding.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemHierarchyHeaderBinding
import com.belvonix.nocd.model.HierarchyHeader
import com.belvonix.nocd.utils.dpToPx

class HierarchyHeaderViewHolder(private val binding: ItemHierarchyHeaderBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context

    init {
        this.mContext = binding.root.context
    }

    fun setItem(item: HierarchyHeader) {

        binding.textHierarchyTitle.text = item.title
        binding.textHierarchySubtitle.text = item.subtitle

        // The match is on the display text, so the title must equal R.string.exposure exactly in
        // the current locale.
        if (item.title == mContext.getString(R.string.exposure)) {

            binding.dividerShadow.visibility = View.GONE
            binding.layoutHeader.setPadding(0,0,0,0)

        } else {
            binding.dividerShadow.visibility = View.VISIBLE
            binding.layoutHeader.setPadding(0,0,0, dpToPx(8))  //8dp padding
        }
    }
}
