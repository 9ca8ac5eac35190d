/*
 * Shows a step with a progress toolbar, a list of exposures each rated on a slider by
 * ExposureSliderAdapter, and a next button. Next is enabled only while every exposure has a
 * nonzero anxiety value. The adapter starts empty. When data is non-empty, the list is handed to
 * the adapter 50 ms later, the title switches between singular and plural, and the button fades in
 * after a delay that grows with the list size. Next stores the list through storageCallback and
 * posts an ActionEvent carrying destination on the default EventBus.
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

import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.ExposureSliderAdapter
import com.belvonix.nocd.databinding.LayoutExposureAnxietySliderBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import org.greenrobot.eventbus.EventBus

fun ExposureAnxietySliderUI(context: Context, viewStubLayout: LinearLayout, view: View, destination: String, progress: Float, progressText: String, data: ArrayList<SelectableExposure>, storageCallback: StorageInterface) {
    val itemBinding: LayoutExposureAnxietySliderBinding = LayoutExposureAnxietySliderBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    val progressBar = itemBinding.toolbarTherapy.progressBar
    val textCounter = itemBinding.toolbarTherapy.textCounter
    setToolbarProgress(progressBar, textCounter, progress, progressText)

    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)

    // items is a var captured by the click callback and reassigned to data below, so clicks index
    // into data and change its SelectableExposure objects directly.
    var items: ArrayList<SelectableExposure> = arrayListOf()
    val dataCallback: DataInterface = object : DataInterface {
        override fun onClick(view: View?, data: Any, position: Int) {
            // The adapter reports the chosen rating as an Int, which is written onto the exposure
            // at that position.
            items[position].exposure.anxiety = data as Int
            // The loop stops at the first zero and disables next. If no value is zero, the last
            // pass leaves next enabled, and an empty list leaves next unchanged.
            for (i in items) {
                if (i.exposure.anxiety == 0) {
                    itemBinding.btnNext.isEnabled = false
                    break
                } else {
                    itemBinding.btnNext.isEnabled = true
                }
            }
        }
    }
    // The adapter is created with the empty initial list, and the rows arrive later through
    // updateList.
    val adapter = ExposureSliderAdapter(items, dataCallback)
    itemBinding.recyclerView.adapter = adapter
    val manager = LinearLayoutManager(context)
    itemBinding.recyclerView.layoutManager = manager

    itemBinding.recyclerView.itemAnimator = SlideInRightAnimator()
    // The 300 ms add duration is the per-item figure also used for the button's start delay below.
    itemBinding.recyclerView.itemAnimator!!.addDuration = 300
    viewStubLayout.addView(itemBinding.root)

    if (data.size > 0) {
        items = data
        if (items.size == 1)
            itemBinding.textTitle.text = context.getString(R.string.how_distress_do_situations_make_you_singluar)
        else
            itemBinding.textTitle.text = context.getString(R.string.how_distress_do_situations_make_you_plural)
        // Handler() is bound to the calling thread's Looper, so the update runs on that thread
        // after 50 ms.
        Handler().postDelayed({
            adapter.updateList(items)
        }, 50)
        itemBinding.btnNext.isEnabled = true
        for (i in items) {
            if (i.exposure.anxiety == 0) {
                itemBinding.btnNext.isEnabled = false
                break
            }
        }
        // The button starts invisible and 100 px low, then rises 80 px, so it rests 20 px below
        // its layout position.
        itemBinding.btnNext.alpha = 0f
        itemBinding.btnNext.translationY = 100.0f
        // This is half of 300 ms per row. For example, 4 items give 4 * 300 / 2 = 600 ms before
        // the fade starts.
        val l: Long = items.size * 300L / 2
        itemBinding.btnNext.animate()
                .setDuration(400)
                .setStartDelay(l)
                .alpha(1f).translationYBy(-80.0f)
                .setInterpolator(DecelerateInterpolator()).start()
    }

    itemBinding.btnNext.setOnClickListener {
        // Next is disabled first so the exposures are stored and the event is posted only once per
        // tap sequence.
        itemBinding.btnNext.isEnabled = false

        // When data was empty, items is still the empty initial list, and that is what gets
        // stored.
        storageCallback.setExposures(items)

        EventBus.getDefault().post(ActionEvent(destination))
    }
}
