/*
 * Lists OCDQuiz questions in a RecyclerView, each bound through OCDQuizViewHolder. updateList
 * swaps the whole list and redraws it. setSelection writes a value into one item's selection field
 * and refreshes just that row, so items are changed in place and the caller's objects see the
 * change. getItem lets callers read a stored selection back.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemOcdQuizBinding
import com.belvonix.nocd.model.OCDQuiz
import com.belvonix.nocd.viewholder.OCDQuizViewHolder

class OCDQuizAdapter(
        var mList: List<OCDQuiz>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOcdQuizBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OCDQuizViewHolder(binding)
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        val holder = genericHolder as OCDQuizViewHolder
        holder.setItem(item)
    }

    /**
     * Delegating to super makes it call the two-argument onBindViewHolder, so rows are always
     * fully rebound whatever the payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<OCDQuiz>) {
        mList = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int) : OCDQuiz{
        return mList[position]
    }

    fun setSelection(position: Int, selected: Int) {
        // position must be in 0 until mList.size, or the lookup throws IndexOutOfBoundsException.
        mList[position].selection = selected
        notifyItemChanged(position)
    }

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_OBSESSION = 1
        const val TYPE_COMPULSION = 2
    }
}
