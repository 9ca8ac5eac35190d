/*
 * Builds the closing panel of a therapy step and appends it to viewStubLayout. Both buttons log
 * the same screen-end event and post an ActionEvent on the default EventBus. The next button posts
 * the given destination, and the close button posts "TOOLBAR_CLOSE". Each button disables itself
 * on tap, so one panel posts at most one event per button.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.LayoutTherapy3EndBinding
import com.belvonix.nocd.interfaces.ActionEvent

import org.greenrobot.eventbus.EventBus

fun Therapy3End(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {

    // The view must be a ViewGroup. It only supplies layout parameters, since the root is attached
    // to viewStubLayout further down.
    val binding = LayoutTherapy3EndBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    binding.btnNextEnd.setOnClickListener {
        App.mInstance.sendScreenEnd("hierarchy_continue_to_add_triggers")
        binding.btnNextEnd.isEnabled = false
        EventBus.getDefault().post(ActionEvent(destination))
    }

    binding.btnCloseEnd.setOnClickListener {
        App.mInstance.sendScreenEnd("hierarchy_continue_to_add_triggers")
        binding.btnCloseEnd.isEnabled = false
        EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE"))
    }

    viewStubLayout.addView(binding.root)
}
