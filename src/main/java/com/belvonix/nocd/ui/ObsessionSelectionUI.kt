/*
 * Builds an obsession-picker screen, adds it to viewStubLayout, and fills its list from the
 * repository's default obsessions for the given subtype. therapyElementList is shared by the
 * adapter, the Next handler and the repository callback, so items added in the callback show up
 * through the same adapter. Next stores the first selected item through storageCallback and then
 * posts the destination event on EventBus. With no connection, no request is made and a
 * connection-error event is posted instead.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapySelectionAdapter
import com.belvonix.nocd.databinding.LayoutObsessionSelectionBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapySelection
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.DefaultObsessions
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus

fun ObsessionSelectionUI(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    action: String,
    destination: String,
    progress: Float,
    progressText: String,
    repositoryImpl: HierarchyRepositoryImpl,
    subtype: String,
    storageCallback: StorageInterface
) {
    // attachToRoot is false, so the view is only sized against the parent here and joins the
    // screen when it is added to viewStubLayout below.
    val binding = LayoutObsessionSelectionBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    // Set progress values
    setToolbarProgress(binding.toolbarTherapy.progressBar, binding.toolbarTherapy.textCounter, progress, progressText)

    // Clicking the toolbar objects fires an event
    (setToolbar(binding.toolbarTherapy.btnBack, binding.toolbarTherapy.btnClose))

    // Set the header image
    if (subtype != "") {
        binding.subtypeImageHeader.setImageDrawable(getDrawableFromSubtypeID(context, subtype))
    } else {
        binding.subtypeImageHeader.visibility = View.GONE
    }

    // Clicking the add button fires the action event
    binding.btnAdd.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }

    // The adapter holds this same list instance, so adding to it and calling notifyDataSetChanged
    // is enough to show new rows.
    val therapyElementList = ArrayList<TherapySelection>()
    val adapter = TherapySelectionAdapter(context, R.layout.item_therapy_card_selection, therapyElementList)
    InflateSelection(binding.layoutListview.listview, binding.btnNext, adapter, therapyElementList)

    // Clicking on the next button passes the currently selected answer to be stored on Storage
    // and fires an event
    binding.btnNext.setOnClickListener {
        // The button is disabled before the check, so a click with nothing selected leaves it
        // disabled and posts no event.
        binding.btnNext.isEnabled = false
        val somethingSelected = therapyElementList.filter { it.selected }
        if (somethingSelected.isNotEmpty()) {
            // Only the first selected entry is stored, and an empty string is passed as the first
            // argument.
            storageCallback.setObsession("", somethingSelected[0].title, somethingSelected[0].defaultID)
            EventBus.getDefault().post(ActionEvent(destination))
        }
    }

    viewStubLayout.addView(binding.getRoot())

    // After TherapyElements are loaded, select the first one of them (and enable the next button)
    if (therapyElementList.size > 0) {
        binding.layoutListview.listview.setItemChecked(0, true)
        binding.btnNext.isEnabled = true
        // Starting at 100 and moving by -80 leaves the button resting at translationY 20.
        binding.btnNext.translationY = 100f
        binding.btnNext.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-80f)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // Get the default obsession elements (which are displayed) for the subtype from the repository
    if (App.mInstance.isConnected()) {
        // An empty subtype makes no request, so the list keeps whatever it already holds.
        if (subtype != "") {
            repositoryImpl.getDefaultObsessions(
                App.mInstance.accessToken, subtype,
                Callback<DefaultObsessions> { result: RemoteResponse<DefaultObsessions> ->
                    if (result is RemoteResponse.Success) {
                        for (obsession in result.success.defaultObsessions) {
                            val t = TherapySelection(
                                obsession.defaultID,
                                obsession.obsession,
                                "",
                                false
                            )
                            therapyElementList.add(t)
                        }
                        adapter.notifyDataSetChanged()
                        // The reveal runs only while the button is still invisible, so it is not
                        // animated again if it was already shown.
                        if (binding.btnNext.alpha == 0f) {
                            binding.btnNext.translationY = 100f
                            // The delay grows with the row count, using integer math: 5 rows give
                            // 300 * 5 / 2 = 750 ms.
                            val delayMillis = 300L * therapyElementList.size / 2
                            binding.btnNext.animate()
                                .setDuration(400)
                                .setStartDelay(delayMillis)
                                .alpha(1f)
                                .translationYBy(-80f)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                        }
                    } else if (result is RemoteResponse.Error) {
                        // A failed request shows its message briefly and leaves the list
                        // unchanged.
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    } else {
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
}
