/*
 * Builds a single-choice trigger screen. It inflates the layout, sets the toolbar progress and the
 * title, and attaches the layout to viewStubLayout before any data arrives. The adapter is built
 * on the same items list that the remote callback later fills, so chips appear only after a
 * successful response calls updateList. Tapping a chip stores that one trigger through
 * storageCallback and then posts the destination event. The add button posts the action event
 * instead, and an error response only shows a toast.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.belvonix.nocd.App
import com.belvonix.nocd.adapter.TherapyChipAdapter
import com.belvonix.nocd.databinding.LayoutTriggerChipSingleBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.model.TherapyChip
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.Triggers
import org.greenrobot.eventbus.EventBus

fun TriggerChipSingleUI(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    repositoryImpl: HierarchyRepositoryImpl,
    action: String,
    destination: String,
    progress: Float,
    progressText: String,
    title: String,
    obsessionID: String,
    storageCallback: StorageInterface
) {
    // attachToRoot is false, so view only supplies layout params; the root is added to
    // viewStubLayout further down. If view is not a ViewGroup, the cast throws.
    val itemBinding =
        LayoutTriggerChipSingleBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    setToolbarProgress(itemBinding.toolbarTherapy.progressBar,
        itemBinding.toolbarTherapy.textCounter,
        progress,
        progressText
    )
    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)
    itemBinding.textTitle.text = title
    itemBinding.btnAdd.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }
    val items = arrayListOf<TherapyChip>()
    val adapter = TherapyChipAdapter(items, object : ClickInterface {
        override fun onClick(view: View, position: Int) {
            // position indexes items, the list the adapter was built with and later refreshed
            // from.
            val item = items[position]
            // Only the chip's text and defaultID carry over; the other Trigger fields are fixed,
            // and the trigger is wrapped as not selected.
            val list = SelectableTrigger(
                Trigger(
                    "",
                    item.text,
                    0,
                    item.defaultID
                ), false
            )
            // The trigger is stored before the destination event is posted.
            storageCallback.setTrigger(list)
            EventBus.getDefault().post(ActionEvent(destination))
        }
    })
    InflateChips(itemBinding.recyclerView, adapter, context)
    viewStubLayout.addView(itemBinding.root)
    // The request starts after the view is attached, so the screen first shows an empty list.
    repositoryImpl.getTriggers(
        App.mInstance.accessToken,
        obsessionID, Callback { result: RemoteResponse<Triggers> ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Each trigger is appended as an unselected chip, and triggerID becomes
                    // defaultID. No duplicate check is made.
                    for (item in result.success.triggers) {
                        items.add(
                            TherapyChip(
                                text = item.trigger,
                                selected = false,
                                defaultID = item.triggerID
                            )
                        )
                    }
                    // updateList receives the same list object the adapter was created with.
                    adapter.updateList(items)

                }
                is RemoteResponse.Error -> {
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
}
