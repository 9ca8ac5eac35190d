/*
 * Shows a list of ProgressData rows in a RecyclerView, inflating one item binding per holder and
 * handing each element to ProgressDataViewHolder.setItem on bind; updateList swaps in a new list
 * and redraws every row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemProgressdataBinding
import com.belvonix.nocd.repository.ProgressData
import com.belvonix.nocd.viewholder.ProgressDataViewHolder

class ProgressDataAdapter(private var mList: List<ProgressData> = ArrayList()): RecyclerView.Adapter<ProgressDataViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressDataViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProgressdataBinding.inflate(inflater,parent,false)
        return ProgressDataViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ProgressDataViewHolder, position: Int) {
        val item = mList[position]
        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: List<ProgressData>) {
        // The new list reference is kept as it is, not copied, and notifyDataSetChanged makes
        // every visible row rebind from it.
        mList = newList
        notifyDataSetChanged()
    }

}
