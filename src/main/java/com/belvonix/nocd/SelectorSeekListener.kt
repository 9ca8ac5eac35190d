/*
 * On touch release, enables the continue button only if the constructor's seek bar shows progress
 * above zero, so zero disables it again; seeking and touch start are ignored.
 */
package com.belvonix.nocd

import android.widget.Button
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class SelectorSeekListener(private val continueButton: Button, private val seekbar : IndicatorSeekBar?) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams?) {
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        continueButton.isEnabled = seekbar!!.progress > 0
    }
}
