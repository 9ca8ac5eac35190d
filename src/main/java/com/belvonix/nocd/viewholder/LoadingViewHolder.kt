/*
 * Holds the loading row; a click on it only writes a debug log through Timber and posts no event.
 */
package com.belvonix.nocd.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemLoadingBinding

import timber.log.Timber

class LoadingViewHolder(private val binding: ItemLoadingBinding): RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    init {
        itemView.setOnClickListener {
            Timber.d("Loading...")
        }
    }
}
