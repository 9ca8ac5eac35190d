package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvonix.nocd.databinding.LayoutAddExposureEndBinding
import com.belvonix.nocd.interfaces.ActionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Generate and Inflate the selected layout to the View Stub
 */
fun InflateAddExposureEnd(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    destination: String
) {
    // -- Create and Inflate Binding Class to Layout --
    val binding = LayoutAddExposureEndBinding.inflate(
        LayoutInflater.from(context),
        view as ViewGroup,
        false
    )

    // -- Screen Related Actions --
    binding.btnNextEnd.setOnClickListener {
        //Disable button so that the user can't click twice
        binding.btnNextEnd.isEnabled = false

        //Send Event
        EventBus.getDefault().post(ActionEvent(destination))
    }

    // Unlike the next button, this always posts the fixed "TOOLBAR_CLOSE" action, whatever
    // destination was passed. Nothing here re-enables either button, so each fires at most once
    // per inflated layout. The root is attached only by the final addView.
    binding.btnCloseEnd.setOnClickListener {
        // Disable button so that the user can't click twice
        binding.btnCloseEnd.isEnabled = false

        // Send Event
        EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE"))
    }

    // -- Render Selected Layout --
    viewStubLayout.addView(binding.root)
}
