/*
 * Shows Choice cards in a RecyclerView, each bound by a ChoiceViewHolder that gets the shared
 * DataInterface listener when it is created.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemCardChoiceSosBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.Choice
import com.belvonix.nocd.viewholder.ChoiceViewHolder

class ChoiceAdapter(
    var mList: List<Choice>,
    var mClickListener: DataInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is only one view type, so every holder is a ChoiceViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChoiceViewHolder(
            ItemCardChoiceSosBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            mClickListener
        )

    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val currItem = mList[position]
        genericHolder as ChoiceViewHolder
        genericHolder.setItem(currItem)
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Swaps the list reference and redraws every row; no diff is computed, so changes are not
     * animated.
     */
    fun updateList(items: List<Choice>) {
        mList = items
        this.notifyDataSetChanged()
    }

    fun getItem(position: Int): Choice = mList[position]

}
