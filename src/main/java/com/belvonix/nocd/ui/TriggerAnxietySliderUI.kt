/*
 * Builds a screen where the user rates the distress of each given trigger before moving on. The
 * triggers appear in a vertical list whose adapter reports rating changes through a DataInterface
 * callback. That callback writes each rating back onto its trigger and re-checks whether Next may
 * be enabled. Pressing Next hands the rated list to the StorageInterface and posts an ActionEvent
 * carrying destination on the default EventBus.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TriggerSliderAdapter
import com.belvonix.nocd.databinding.LayoutTriggerAnxietySliderBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import org.greenrobot.eventbus.EventBus

fun TriggerAnxietySliderUI(context: Context, viewStubLayout: LinearLayout, view: View, destination: String, progress: Float, progressText: String, data: ArrayList<SelectableTrigger>, storageCallback: StorageInterface) {
    val itemBinding = LayoutTriggerAnxietySliderBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    //Toolbar
    val progressBar: ProgressBar = itemBinding.toolbarTherapy.progressBar
    val textCounter: TextView = itemBinding.toolbarTherapy.textCounter
    setToolbarProgress(progressBar, textCounter, progress, progressText)

    val btnBack: ImageButton = itemBinding.toolbarTherapy.btnBack
    val btnClose: ImageButton = itemBinding.toolbarTherapy.btnClose
    setToolbar(btnBack, btnClose)

    // The list starts empty and is reassigned to data below. The callback and the Next listener
    // capture the variable, not the list, so after the reassignment they see data. The adapter
    // keeps the empty list it was built with until updateList runs.
    var items = ArrayList<SelectableTrigger>()
    val dataCallback = object: DataInterface {
        override fun onClick(view: View?, data: Any, position: Int) {
            // Ratings are written into the SelectableTrigger objects of data itself. The loop
            // leaves Next enabled only when no rating is 0: for ratings [3, 0, 5] it enables on 3,
            // disables on 0 and stops. An empty list leaves the button untouched.
            items[position].trigger.anxiety = data as Int
            for (trigger in items) {
                if (trigger.trigger.anxiety == 0) {
                    itemBinding.btnNext.isEnabled = false
                    break
                }
                itemBinding.btnNext.isEnabled = true
            }
        }
    }
    val adapter = TriggerSliderAdapter(items, dataCallback)
    itemBinding.recyclerView.adapter = adapter
    val layoutManager = LinearLayoutManager(context)
    itemBinding.recyclerView.layoutManager = layoutManager
    itemBinding.recyclerView.itemAnimator = SlideInRightAnimator()
    itemBinding.recyclerView.itemAnimator!!.addDuration = 300

    viewStubLayout.addView(itemBinding.root)

    //Data
    if (data.size > 0) {
        items = data

        //Set Title
        if (items.size == 1) {
            itemBinding.textTitle.text = context.getString(R.string.how_distress_do_triggers_make_you_singular)
        }
        else {
            itemBinding.textTitle.text =  context.getString(R.string.how_distress_do_triggers_make_you_plural)
        }

        // The list is filled 50 ms later on this thread's looper, after this call has added the
        // layout to the container, rather than during this call.
        Handler().postDelayed({
            adapter.updateList(items)
        }, 50)

        itemBinding.btnNext.alpha = 0f
        itemBinding.btnNext.translationY = 100.0f
        // Next appears once the rows have had time to slide in, waiting half of 300 ms per row.
        // For example, 4 rows give a 600 ms start delay. A 400 ms fade then moves the button from
        // 100 px to 20 px below its place.
        var delay =  (items.size * 300L) / 2
        itemBinding.btnNext.animate()
            .setDuration(400)
            .setStartDelay(delay)
            .alpha(1.0f)
            .translationYBy(-80.0f)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // On entry, Next is enabled only if no trigger has anxiety 0.
        for (trigger in items) {
            if (trigger.trigger.anxiety == 0) {
                itemBinding.btnNext.isEnabled = false
                break
            }
            itemBinding.btnNext.isEnabled = true
        }
    }

    //Navigation
    itemBinding.btnNext.setOnClickListener(View.OnClickListener {
        // The button is disabled first so that a second tap cannot store the list and post the
        // event twice. If data was empty, an empty list is stored.
        itemBinding.btnNext.isEnabled = false
        storageCallback.setTriggers(items)
        EventBus.getDefault().post(ActionEvent(destination))
    })

}
