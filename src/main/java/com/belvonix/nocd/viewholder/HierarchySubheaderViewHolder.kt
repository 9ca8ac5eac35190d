/*
 * Binds a plain subheader row by putting the given text in its title view.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemHierarchySubheaderBinding

class HierarchySubheaderViewHolder(private val binding: ItemHierarchySubheaderBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context

    init {
        this.mContext = binding.root.context

    }

    /**
     * The text is shown as given, with no trimming or formatting.
     */
    fun setItem(text: String) {

        binding.textSubheaderTitle.text = text

    }
}
