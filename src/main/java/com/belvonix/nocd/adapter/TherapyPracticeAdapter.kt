/*
 * Shows therapy practice cards in a RecyclerView and keeps a mutable list plus a selected index.
 * Each view holder gets a TherapyPracticeInterface whose onSelect writes the changed item back
 * into mList through updateItem, so the adapter's list follows edits made in the rows.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemTherapyCardPracticeBinding
import com.belvonix.nocd.repository.TherapyPractice
import com.belvonix.nocd.viewholder.TherapyPracticeViewHolder

class TherapyPracticeAdapter(var mList: ArrayList<TherapyPractice> = ArrayList()): RecyclerView.Adapter<TherapyPracticeViewHolder>() {

    /**
     * -1 means no row is selected; setItemSelected changes it only for positions inside the list.
     */
    var selected = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TherapyPracticeViewHolder {
        val binding = ItemTherapyCardPracticeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TherapyPracticeViewHolder(binding,object: TherapyPracticeInterface {
            override fun onSelect(item: TherapyPractice, position: Int) {

                updateItem(item,position)

            }

        })
    }

    override fun onBindViewHolder(holder: TherapyPracticeViewHolder, position: Int) {
        val item = mList[position]
        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: ArrayList<TherapyPractice>) {
        // The caller's ArrayList is kept, not copied, so later updateItem calls write into that
        // same list.
        mList = newList
        notifyDataSetChanged()
    }

    fun updateItem(item: TherapyPractice, position: Int) {
        // Replaces the element in place with no notify call, so the row that reported the change
        // is not rebound; out-of-range positions are ignored.
        if(position >= 0 && position < mList.size) mList[position] = item
    }

    fun setItemSelected(position: Int) {
        if(position >= 0 && position < mList.size) {
            selected = position
        }
    }

    interface TherapyPracticeInterface {
        fun onSelect(item: TherapyPractice, position: Int)
    }

}
