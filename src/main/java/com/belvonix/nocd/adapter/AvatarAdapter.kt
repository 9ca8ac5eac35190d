/*
 * Binds a fixed list of strings into a RecyclerView, one AvatarViewHolder per entry. Every holder
 * receives the same click listener given at construction, and the list size is the item count.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvonix.nocd.databinding.ItemAvatarBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.viewholder.AvatarViewHolder

class AvatarAdapter(
    private val mList: List<String>, private val mClickListener: ClickInterface
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemAvatarBinding.inflate(inflater, parent, false)
        return AvatarViewHolder(itemBinding, mClickListener)
    }

    /**
     * The cast cannot fail, because onCreateViewHolder only ever creates AvatarViewHolder
     * instances.
     */
    override fun onBindViewHolder(genericHolder: ViewHolder, position: Int) {
        val item = mList[position]
        (genericHolder as AvatarViewHolder).setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
