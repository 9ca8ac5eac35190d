/*
 * Shows a slider panel for choosing an exercise value, starting at progress zero. Continue becomes
 * usable once the slider is released above zero, and a tap passes the slider's progress to
 * callback.onSuccess.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.belvonix.nocd.databinding.LayoutTherapyExerciseSelectorBinding
import com.belvonix.nocd.interfaces.SuccessInterface
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

fun ExerciseSelectorUI(context: Context, viewStubLayout: FrameLayout, view: View, callback: SuccessInterface) {
    val itemBinding: LayoutTherapyExerciseSelectorBinding = LayoutTherapyExerciseSelectorBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    itemBinding.itemSliderTherapyExercise.seekbar.setProgress(0f)
    itemBinding.itemSliderTherapyExercise.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
        override fun onSeeking(seekparams: SeekParams?) {}
        override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {}
        override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
            // The value is checked on release, not while dragging, so enabling follows the last
            // resting value. Releasing at 0 turns continue off again.
            itemBinding.btnContinue.isEnabled = seekbar!!.progress > 0
        }
    })

    itemBinding.btnContinue.setOnClickListener {
        // Continue is disabled first so repeated taps cannot report the selection more than once.
        itemBinding.btnContinue.isEnabled = false
        callback.onSuccess(itemBinding.itemSliderTherapyExercise.seekbar.progress)
    }

    viewStubLayout.addView(itemBinding.root)
}
