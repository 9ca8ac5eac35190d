/*
 * Builds the closing screen of the add-trigger flow and attaches it to viewStubLayout after wiring
 * its two buttons. Both buttons send the same screen-end name through App.mInstance.sendScreenEnd,
 * disable themselves, and post an event: destination for next, TOOLBAR_CLOSE for close.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.LayoutAddTriggerEndBinding
import com.belvonix.nocd.interfaces.ActionEvent
import org.greenrobot.eventbus.EventBus

fun InflateAddTriggerEnd(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    destination: String
) {
    // view must be a ViewGroup for the cast; it only provides layout params, because attachToRoot
    // is false.
    val itemBinding =
        LayoutAddTriggerEndBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    itemBinding.btnNextEnd.setOnClickListener {
        App.mInstance.sendScreenEnd("hierarchy_continue_to_add_exposures")
        // Disabling before posting stops repeat taps from sending a second event.
        itemBinding.btnNextEnd.isEnabled = false//disable it
        EventBus.getDefault().post(ActionEvent(destination))
    }
    itemBinding.btnCloseEnd.setOnClickListener {
        App.mInstance.sendScreenEnd("hierarchy_continue_to_add_exposures")
        itemBinding.btnCloseEnd.isEnabled = false//disable it
        EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE"))
    }
    viewStubLayout.addView(itemBinding.root)
}
