/*
 * Builds a single-choice trigger list inside viewStubLayout and wires its Next button. Tapping a
 * row clears every radioSelected flag, marks that row, refreshes the adapter and saves the list
 * through storageCallback. Next saves the list and the chosen trigger, then posts an ActionEvent
 * for destination on EventBus. The list fills 50 ms after the view is attached, and the button
 * fades and slides in after a delay that grows with the item count.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.TriggerRadioAdapter
import com.belvonix.nocd.databinding.LayoutTriggerRadioBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus

fun TriggerExposureRadio(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    destination: String,
    progress: Float,
    progressText: String,
    data: ArrayList<SelectableTrigger>,
    storageCallback: StorageInterface,
) {
    val binding = LayoutTriggerRadioBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    // Set toolbar settings
    binding.toolbarTherapy.apply {
        setToolbarProgress(progressBar, textCounter, progress, progressText)
        setToolbar(
            btnBack,
            btnClose
        )
    }

    var selection = -1
    var items = ArrayList<SelectableTrigger>()

    // Trigger recycler view holder settings
    var mAdapter: TriggerRadioAdapter? = null
    mAdapter = TriggerRadioAdapter(items, object : DataInterface {
        override fun onClick(view: View?, data: Any, position: Int) {
            // Negative positions are ignored, so the button and flags stay as they were.
            if (position < 0) return
            binding.btnNext.isEnabled = true

            // Set radio selections
            for (i in items.indices) {
                items[i].radioSelected = false
            }
            items[position].radioSelected = true
            mAdapter?.updateListFast(items)
            selection = position
            storageCallback.setTriggers(items)
        }
    })
    binding.recyclerView.adapter = mAdapter
    val mLayoutManager = LinearLayoutManager(context)
    binding.recyclerView.layoutManager = mLayoutManager
    binding.recyclerView.itemAnimator = SlideInUpAnimator()
    binding.recyclerView.itemAnimator!!.addDuration = 300

    // Next button
    binding.btnNext.setOnClickListener {
        // Disabling first means further taps do nothing until a row is tapped again.
        binding.btnNext.isEnabled = false
        storageCallback.setTriggers(items)
        // With no row selected, an empty SelectableTrigger is saved instead.
        val selectedItem = items.filter { it.radioSelected }.firstOrNull() ?: SelectableTrigger()
        storageCallback.setTrigger(selectedItem)
        EventBus.getDefault().post(ActionEvent(destination))
    }

    viewStubLayout.addView(binding.root)

    // Load the triggers into the list
    items = data
    // The click handlers read the captured items variable, so from here on they work on data, not
    // the empty list the adapter was created with.
    Handler().postDelayed(Runnable {
        mAdapter.updateList(items)
    }, 50)

    // A trigger already selected in data enables Next without a tap.
    for (item in items) {
        if (item.radioSelected) binding.btnNext.isEnabled = true
    }

    // Animate the button
    binding.btnNext.alpha = 0f
    binding.btnNext.translationY = 100f
    val finalAlpha = 1.0f
    val duration = 400
    // For example, 4 items give 4 * 300 / 2 = 600 ms.
    val delay = items.size * 300L / 2
    // The button moves up 80 from its offset of 100, ending 20 below its layout position.
    binding.btnNext.animate().setDuration(duration.toLong()).setStartDelay(delay).alpha(finalAlpha)
        .translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()
}
