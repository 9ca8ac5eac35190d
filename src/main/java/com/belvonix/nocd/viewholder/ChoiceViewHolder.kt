/*
 * Shows one Choice's text in a card row and hands the tapped view and that Choice to a
 * DataInterface listener.
 */
package com.belvonix.nocd.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemCardChoiceSosBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.Choice

class ChoiceViewHolder(
    private val binding: ItemCardChoiceSosBinding,
    val itemClickListener: DataInterface) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var data: Choice? = null

    fun setItem(choice: Choice) {
        data = choice
        itemView.setOnClickListener(this)
        binding.textDescription.text = choice.choice
    }

    override fun onClick(v: View) {
        // data is assigned before setItem registers this listener, so the !! cannot fail on a tap.
        itemClickListener.onClick(v, data!!)
    }
}
