/*
 * Shows messages in a recycler, binding one holder per row by position. updateList swaps in the
 * new list reference without copying it and redraws all rows.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemHiddenMessageBinding
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.viewholder.HiddenMessageViewHolder

/**
 * Starts as an empty list, so the recycler shows no rows until updateList is called.
 */
class HiddenMessageAdapter(private var mList: List<Message> = ArrayList())
  : RecyclerView.Adapter<HiddenMessageViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HiddenMessageViewHolder {
    val binding = ItemHiddenMessageBinding.inflate(LayoutInflater.from(parent.context),
        parent, false)
    return HiddenMessageViewHolder(binding)
  }

  override fun onBindViewHolder(holder: HiddenMessageViewHolder, position: Int) {
    holder.setItem(mList[position])
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  fun updateList(newList: List<Message>) {
    mList = newList
    notifyDataSetChanged()
  }
}
