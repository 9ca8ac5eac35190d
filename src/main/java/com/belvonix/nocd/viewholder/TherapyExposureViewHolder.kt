/*
 * Binds a slider row, showing the exposure text and setting the seek bar to the anxiety value.
 * When a drag ends, the bar's progress and the row's position go to the DataInterface. The
 * listener is replaced on each bind, so a reused holder reports only for its current item.
 */
package com.belvonix.nocd.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemSliderTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableExposure
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class TherapyExposureViewHolder(
    private val binding: ItemSliderTherapyBinding,
    val itemDataListener: DataInterface
) : RecyclerView.ViewHolder(binding.root) {

    //Arbitrary view for context
    var mContext: Context = itemView.context

    fun setItem(item: SelectableExposure) {
        binding.textTrigger.text = item.exposure.exposure
        binding.textTrigger.text = item.exposure.exposure
        // Only onStopTrackingTouch reports, so setting the progress here sends nothing to
        // itemDataListener.
        binding.seekbar.setProgress(item.exposure.anxiety.toFloat())
        binding.seekbar.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
                // adapterPosition is read on release rather than at bind time, so it reflects
                // where the row sits when the drag ends.
                itemDataListener.onClick(itemView, seekbar!!.progress, adapterPosition)
            }

            override fun onSeeking(seekParams: SeekParams?) {
            }
        }
    }
}
