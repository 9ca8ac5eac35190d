/*
 * Shows a flagged reply's body as HTML: setItem converts item.body with fromHtml and sets
 * LinkMovementMethod so that links inside the text respond to taps.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemReplyFlagBinding
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.utils.fromHtml

class PostReplyFlagViewHolder(private val binding: ItemReplyFlagBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context

    fun setItem(item: Post) {
        binding.textDescription.text = fromHtml(item.body)
        binding.textDescription.movementMethod = LinkMovementMethod.getInstance()
    }
}
