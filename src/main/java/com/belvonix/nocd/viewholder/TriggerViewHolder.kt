/*
 * Shows a trigger's name with a slider preset to its anxiety value, and reports the slider value
 * to itemDataListener only when the user releases the thumb. The item itself is not updated here.
 */
package com.belvonix.nocd.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemSliderTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class TriggerViewHolder(private val binding: ItemSliderTherapyBinding, val itemDataListener: DataInterface) :
    RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context
    fun setItem(item: SelectableTrigger) {
        binding.textTrigger.text = item.trigger.trigger
        binding.seekbar.setProgress(item.trigger.anxiety.toFloat())
        binding.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekparams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
                // The !! throws if the callback passes a null seekbar.
                itemDataListener.onClick(itemView, seekbar?.progress!!, adapterPosition)
            }
        })
    }
}
