/*
 * Shows OCDQuizList entries as cards in a RecyclerView with a single view type. updateList
 * replaces the held list and redraws every card, and getItem returns the entry at a given
 * position.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemCardOcdQuizListBinding
import com.belvonix.nocd.model.OCDQuizList
import com.belvonix.nocd.viewholder.OCDQuizListViewHolder

class OCDQuizListAdapter(
        var mList: List<OCDQuizList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCardOcdQuizListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OCDQuizListViewHolder(binding)
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        // The cast holds because onCreateViewHolder only ever creates OCDQuizListViewHolder.
        val holder = genericHolder as OCDQuizListViewHolder
        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<OCDQuizList>) {
        mList = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int) : OCDQuizList{
        return mList[position]
    }
}
