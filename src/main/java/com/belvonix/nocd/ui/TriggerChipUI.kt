/*
 * Builds the multi-select trigger screen. It seeds chips from previously stored data, dropping
 * duplicates and counting the ones already selected. When the device is connected, it fetches
 * default triggers and appends any that are not already present. Each tap flips one chip, updates
 * counterChips and btnNext's enabled state, and replaces the whole stored list through
 * storageCallback.setTriggers. btnNext fades and slides in right away when there are seeded chips,
 * or after the remote load if it is still transparent. Pressing it posts destination, and with no
 * connection the function posts STATE_ERROR_CONNECTION instead.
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
import com.belvonix.nocd.adapter.TherapyChipAdapter
import com.belvonix.nocd.databinding.LayoutTriggerChipBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.model.TherapyChip
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.DefaultTriggers
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import org.greenrobot.eventbus.EventBus

fun TriggerChipUI(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    repositoryImpl: HierarchyRepositoryImpl,
    action: String,
    destination: String,
    progress: Float,
    progressText: String,
    data: ArrayList<SelectableTrigger>,
    title: String,
    obsessionID: String,
    storageCallback: StorageInterface
) {
    // The layout is inflated with attachToRoot false, and its root is added to viewStubLayout
    // later. A view that is not a ViewGroup fails the cast.
    val itemBinding =
        LayoutTriggerChipBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    setToolbarProgress(itemBinding.toolbarTherapy.progressBar,
        itemBinding.toolbarTherapy.textCounter,
        progress,
        progressText
    )
    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)
    itemBinding.textTitle.text = title
    itemBinding.layoutTipCard.textMessage.text = context.getString(R.string.trigger_tips)
    itemBinding.btnAdd.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }
    // Starts at the number of distinct selected chips taken from data; each toggle below
    // adds or subtracts one, and btnNext is enabled while it stays above zero.
    var counterChips = 0
    val chips = arrayListOf<TherapyChip>()
    if (data.size > 0) {
        //see if the user previously selected a few of the items, if so select it here
        for (i in data) {
            // The stored selected flag is copied, so earlier picks show as selected.
            val selectedItem = TherapyChip(text = i.trigger.trigger, selected = i.selected, defaultID = i.trigger.defaultID)
            // contains uses TherapyChip's equals. A duplicate entry is skipped and not counted:
            // two equal selected entries give one chip and counterChips 1.
            if (!chips.contains(selectedItem)) {
                chips.add(selectedItem)
                if (selectedItem.selected) counterChips++
            }
        }
    }
    val adapter = TherapyChipAdapter(chips, object : ClickInterface {
        override fun onClick(view: View, position: Int) {
            // item and chips[position] are the same object, so the flip changes the chip inside
            // the adapter's list.
            val item = chips[position]
            item.selected = !chips[position].selected
            if (chips[position].selected) {
                counterChips++
            } else {
                counterChips--
            }
            // With one chip selected (counter 1), unselecting it gives 0 and disables btnNext;
            // selecting another gives 1 and enables it again.
            itemBinding.btnNext.isEnabled = counterChips > 0
            // Every chip is written out with its current flag, unselected ones included, so
            // setTriggers replaces the whole stored set.
            val list = arrayListOf<SelectableTrigger>()
            for (i in chips) {
                list.add(
                    SelectableTrigger(
                        Trigger(
                            "",
                            i.text,
                            0,
                            i.defaultID,
                            ""
                        ), i.selected
                    )
                )
            }
            storageCallback.setTriggers(list)
        }
    })
    InflateChips(itemBinding.recyclerView, adapter, context)
    viewStubLayout.addView(itemBinding.root)
    // This runs only for seeded chips. The button starts 100 px low and moves up 80 px, ending at
    // 20, while its alpha rises to 1 over 400 ms. That alpha of 1 then stops the later animation
    // from running.
    if (chips.size > 0) {
        itemBinding.btnNext.isEnabled = counterChips > 0
        itemBinding.btnNext.translationY = 100F
        itemBinding.btnNext.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-80f)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
    //only call this if the user has internet connection
    if (App.mInstance.isConnected()) {
        repositoryImpl.getDefaultTriggers(
            App.mInstance.accessToken,
            obsessionID, Callback { result: RemoteResponse<DefaultTriggers> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // New defaults go after the seeded chips. Each one is also stored at once
                        // through setTrigger as unselected, before any tap.
                        for (i in result.success.defaultTriggers) {
                            val item = TherapyChip(text = i.trigger, false, defaultID = i.defaultID)
                            if (!chips.contains(item)) {
                                chips.add(item)
                                storageCallback.setTrigger(
                                    SelectableTrigger(
                                        Trigger(
                                            trigger = i.trigger,
                                            defaultID = i.defaultID
                                        ), false
                                    )
                                )
                                if (item.selected) counterChips++
                            }
                        }
                        adapter.updateList(chips)
                        // The tip card shows only when no chips exist at all; otherwise the
                        // subtitle shows.
                        if (chips.size > 0) {
                            itemBinding.layoutTipCard.layoutTips.visibility = View.GONE
                            itemBinding.textSubtitle.visibility = View.VISIBLE
                        } else {
                            itemBinding.layoutTipCard.layoutTips.visibility = View.VISIBLE
                            itemBinding.textSubtitle.visibility = View.GONE
                        }
                        // Only whether any chip matched the check matters; it picks between the
                        // two button labels.
                        val checkIfCustom = mutableListOf<TherapyChip>()
                        for (i in chips) {
                            if (i.defaultID == "")//this chip belongs to users custom triggers
                                checkIfCustom.add(i)
                        }
                        if (checkIfCustom.size == 0) {
                            itemBinding.btnAdd.text =
                                context.getString(R.string.btn_add_my_own_trigger)
                        } else {
                            itemBinding.btnAdd.text =
                                context.getString(R.string.btn_add_another_trigger)
                        }
                        // This runs only while btnNext's alpha is still 0, so it does not replay
                        // after the seeded-chip animation.
                        if (itemBinding.btnNext.alpha == 0f) {
                            itemBinding.btnNext.translationY = 100F
                            // The delay grows 60 ms per chip: 5 chips wait 300 ms before the 400
                            // ms fade and slide.
                            val evenHelper = chips.size * 60L
                            itemBinding.btnNext.animate()
                                .setDuration(400)
                                .setStartDelay(evenHelper)
                                .alpha(1f)
                                .translationYBy(-80f)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                        }
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    } else {
        // No request is made here, and the list keeps only the chips seeded from data.
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
    itemBinding.btnNext.setOnClickListener {
        // Once disabled, further taps on this button do not post the event again.
        itemBinding.btnNext.isEnabled = false//disable it
        EventBus.getDefault().post(ActionEvent(destination))
    }
}
