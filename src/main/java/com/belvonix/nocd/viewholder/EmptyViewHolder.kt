/*
 * Placeholder row with no item to bind. Its click listener is set once in init and only writes a
 * debug log line through Timber.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemEmptyBinding
import timber.log.Timber

class EmptyViewHolder(private val binding: ItemEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    init {
        itemView.setOnClickListener {
            Timber.d("Loading...")
        }
    }
}
