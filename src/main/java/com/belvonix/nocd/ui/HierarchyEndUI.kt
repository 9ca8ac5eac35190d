/*
 * Builds the summary screen at the end of the hierarchy flow. It fills text views from the
 * obsession, the compulsions and the selected exposure and trigger, wires the back and next
 * buttons, and appends the view to the given layout. Next submits through the repository in one of
 * two ways: exposures only, or triggers and exposures. On success it resets storage and posts the
 * destination as an EventBus event. On error it re-enables the buttons and posts STATE_ERROR with
 * the error message. As a side effect, it also updates each exposure model's currentERP flag.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.LayoutTriggerOnboardingEndBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import org.greenrobot.eventbus.EventBus

/**
 * triggerID is only read when addExposuresOnly is true.
 */
fun HierarchyEndUI(
    context: Context, viewStubLayout: LinearLayout,
    view: View, destination: String, repositoryImpl: HierarchyRepositoryImpl,
    obsession: Obsession,
    compulsions: ArrayList<Compulsion>,
    selectableTriggers: ArrayList<SelectableTrigger>,
    selectableExposures: ArrayList<SelectableExposure>,
    onboardingComplete: Boolean, storage: StorageInterface,
    addExposuresOnly: Boolean = false,
    triggerID: String = ""
) {
    // view supplies layout params but is not attached to, and it must be a ViewGroup or the cast
    // throws; the root is added to viewStubLayout at the end instead.
    val endBinding = LayoutTriggerOnboardingEndBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    // Each compulsion's text is separated by a blank line, and an empty list gives empty text.
    endBinding.textCompulsion.text =
        compulsions.joinToString(separator = "\n\n") { it.compulsion }

    endBinding.textObsession.text = obsession.obsession

    for (erp in selectableExposures) {
        // Every exposure's currentERP is set to its radio state, so unselected ones are cleared,
        // not just the selected one marked.
        erp.exposure.currentERP = erp.radioSelected
        if (erp.radioSelected) {
            // If several are selected the last one wins, and with none selected the text keeps its
            // layout value.
            endBinding.textExposure.text = erp.exposure.exposure
        }
    }

    for (trigger in selectableTriggers) {
        if (trigger.radioSelected) {
            // Same rule as exposures: the last selected trigger's text wins.
            endBinding.textTrigger.text = trigger.trigger.trigger
        }
    }

    /**
     * Goes back from the hierarchy end screen.
     */
    endBinding.toolbarBackThick.btnBackThick.setOnClickListener {
        App.mInstance.sendScreenStart("hierarchy_end")
        // Disabled to block repeat taps; nothing in this function re-enables it after a back
        // press.
        endBinding.toolbarBackThick.btnBackThick.isEnabled = false
        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    /**
     * Saves the selected triggers and exposures, then posts the destination event.
     */
    endBinding.btnNextEnd.setOnClickListener {
        // Logs the same screen name as the back button.
        App.mInstance.sendScreenStart("hierarchy_end")

        // Both buttons stay disabled while the request runs, and only the error branches turn them
        // back on.
        endBinding.btnNextEnd.isEnabled = false
        endBinding.toolbarBackThick.btnBackThick.isEnabled = false // Disabled

        if(addExposuresOnly) {
            // Sends every exposure in the list, selected or not, under the given triggerID.
            repositoryImpl.addExposures(App.mInstance.accessToken,
                obsession.obsessionID,
                triggerID,
                selectableExposures.map { it.exposure },
                Callback {
                    when(it) {
                        is RemoteResponse.Success<*> -> {
                            // Storage is reset before the destination event is posted, so handlers
                            // of that event see it cleared.
                            storage.reset()
                            EventBus.getDefault().post(ActionEvent(destination))
                        }
                        is RemoteResponse.Error -> {
                            // Re-enabling both buttons lets the user retry or leave after a
                            // failure.
                            endBinding.btnNextEnd.isEnabled = true
                            endBinding.toolbarBackThick.btnBackThick.isEnabled = true
                            EventBus.getDefault().post(
                                ActionEvent(
                                    "STATE_ERROR",
                                    it.error.message
                                )
                            )
                        }
                    }
                })
        } else {
            // Passes the full lists with their selection flags plus onboardingComplete, so the
            // repository decides what to store.
            repositoryImpl.addTriggersAndExposures(
                App.mInstance.accessToken,
                obsession.obsessionID,
                selectableTriggers,
                selectableExposures,
                onboardingComplete,
                Callback {
                    when(it) {
                        is RemoteResponse.Success<*> -> {
                            storage.reset()
                            EventBus.getDefault().post(ActionEvent(destination))
                        }
                        is RemoteResponse.Error -> {
                            endBinding.btnNextEnd.isEnabled = true
                            endBinding.toolbarBackThick.btnBackThick.isEnabled = true
                            EventBus.getDefault().post(
                                ActionEvent(
                                    "STATE_ERROR",
                                    it.error.message
                                )
                            )
                        }
                    }
                })
        }
    }
    // Added only after all listeners are wired, so the view never appears without them.
    viewStubLayout.addView(endBinding.root)
}
