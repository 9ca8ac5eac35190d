/*
 * Builds one checkbox step of a guided flow where the user picks exposures for a trigger: it
 * inflates the layout, fills a multi-choice ListView and attaches the result to viewStubLayout.
 * Rows start from the exposures passed in. When the app reports a connection, default exposures
 * fetched from the repository are added to them. Every row toggle and every Next press turns the
 * rows back into SelectableExposure objects and hands them to storageCallback. Navigation happens
 * only by posting ActionEvents on the default EventBus: action for adding an exposure, destination
 * for Next.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyCheckboxAdapter
import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.databinding.LayoutExposureCheckboxBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.DefaultExposures
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger

import org.greenrobot.eventbus.EventBus

fun ExposureCheckboxUI(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: HierarchyRepositoryImpl, action: String, destination: String, progress: Float, progressText: String, exposures: ArrayList<SelectableExposure>, trigger: Trigger, title: String, storageCallback: StorageInterface) {
    val itemBinding = LayoutExposureCheckboxBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    setToolbarProgress(itemBinding.toolbarTherapy.progressBar, itemBinding.toolbarTherapy.textCounter, progress, progressText)
    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)
    itemBinding.textTitle.text = String.format(context.getString(R.string.therapy_4_4_title), trigger.trigger)
    itemBinding.layoutTipCard.textMessage.text = context.getString(R.string.exposure_tips)



    // Action to create an exposure
    itemBinding.btnAdd.setOnClickListener {
        // The action string is posted unchanged; whatever subscribes to ActionEvent decides how a
        // new exposure gets created.
        EventBus.getDefault().post(ActionEvent(action))
    }



    // Populate listview with the stored exposures
    val myExpList = ArrayList<TherapyCheckBox>()
    if (exposures.size > 0) {
        for (item in exposures) {
            val myCheckExp = TherapyCheckBox("", item.exposure.defaultID, item.exposure.exposure, item.selected)
            // Each stored exposure becomes a row with its selection kept; an entry equal to an
            // earlier one under TherapyCheckBox's equals is dropped, so duplicates in exposures
            // yield one row.
            if (!myExpList.contains(myCheckExp)) {
                myExpList.add(myCheckExp)
            }
        }
    }


    // Listview Implementation
    val therapyCheckboxAdapter = TherapyCheckboxAdapter(context, R.layout.item_therapy_card_checkbox, myExpList)
    itemBinding.layoutListview.listview.adapter = therapyCheckboxAdapter
    itemBinding.layoutListview.listview.isClickable = true
    itemBinding.layoutListview.listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE
    // ListView keeps its own checked set apart from the model's selected flags, so preselected
    // rows are mirrored into it here; Next's enabled state is later read from checkedItemCount.
    myExpList.forEachIndexed { index, item ->
        if (item.selected) itemBinding.layoutListview.listview.setItemChecked(index, true)
    }

    itemBinding.layoutListview.listview.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->

        val selected = !myExpList[position].selected
        myExpList[position].selected = selected
        itemBinding.layoutListview.listview.setItemChecked(position, selected)

        // view is the clicked row, so binding it reaches that row's checkbox directly.
        val listItemBinding = ItemTherapyCardCheckboxBinding.bind(view)
        listItemBinding.checkbox.isChecked = selected




        itemBinding.btnNext.isEnabled = itemBinding.layoutListview.listview.checkedItemCount > 0

        //**ASSOCIATION PROPERTY: Save list locally in callback
        val exposureList = ArrayList<SelectableExposure>()
        // All rows are saved, checked or not, each wrapped in a fresh Exposure that carries only
        // the row's text and defaultID, along with its selected flag.
        myExpList.forEach { item ->
            val exposure = SelectableExposure(Exposure("", "", "", item.text, 0, false, item.defaultID), item.selected)
            exposureList.add(exposure)
        }
        storageCallback.setExposures(exposureList)

    }







    // Save & Navigate to Next Destination
    itemBinding.btnNext.setOnClickListener {
        // Disabling Next first keeps a repeated tap from saving and posting destination again.
        itemBinding.btnNext.isEnabled = false

        //**ASSOCIATION PROPERTY: Save nested list locally BEFORE MOVE TO NEXT TID
        val exposureList = ArrayList<SelectableExposure>()
        // Same conversion as in the row click handler, repeated so the current state is stored
        // even if no row was tapped on this screen.
        myExpList.forEach { item ->
            val exposure = SelectableExposure(Exposure("", "", "", item.text, 0, false, item.defaultID), item.selected)
            exposureList.add(exposure)
        }
        storageCallback.setExposures(exposureList)
        EventBus.getDefault().post(ActionEvent(destination))
    }



    viewStubLayout.addView(itemBinding.root)

    // With stored items, Next is enabled when a row is checked and slides from translationY 100 to 20 (100 - 80).
    if (myExpList.size > 0) {
        itemBinding.btnNext.isEnabled = itemBinding.layoutListview.listview.checkedItemCount > 0
        itemBinding.btnNext.translationY = 100f
        itemBinding.btnNext.animate().setDuration(400).alpha(1f).translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()
    }



    // Update Listview with API query
    if (App.mInstance.isConnected()) {
        // The query uses the trigger's triggerID and defaultID with the app's access token;
        // without a connection the list stays as built from exposures.
        repositoryImpl.getDefaultExposures(App.mInstance.accessToken, trigger.triggerID, trigger.defaultID, Callback { result: RemoteResponse<DefaultExposures> ->
            when (result) {
                is RemoteResponse.Error -> {
                    // On failure the rows are left unchanged, but the visibility handler still
                    // runs so the tip card and button text match the current list.
                    itemSizeVisibilityHandlerExposures(context, myExpList, itemBinding)
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                }
                is RemoteResponse.Success -> {
                    // Fetched defaults are appended unselected after the stored rows, skipping any
                    // equal to an existing row, so stored rows keep their positions and flags.
                    result.success.defaultExposures.forEach { response ->
                        val myCheckTrigger = TherapyCheckBox("", response.defaultID, response.exposure, false)
                        if (!myExpList.contains(myCheckTrigger)) {
                            myExpList.add(myCheckTrigger)
                        }
                    }
                    itemSizeVisibilityHandlerExposures(context, myExpList, itemBinding)

                    // Update adapter
                    therapyCheckboxAdapter.notifyDataSetChanged()

                    // Selected rows are checked again by index so the ListView's checked set
                    // matches the model after the adapter refresh, and any selected row enables
                    // Next.
                    var index = 0
                    for (item in myExpList) {
                        if (item.selected) {
                            itemBinding.layoutListview.listview.setItemChecked(index, true)
                            itemBinding.btnNext.isEnabled = true
                        }
                        index += 1
                    }

                    // Recycler status validation for Next btn
                    if (itemBinding.btnNext.alpha == 0f) {
                        itemBinding.btnNext.translationY = 100f
                        val delay = (myExpList.size * 300 / 2).toLong()
                        itemBinding.btnNext.animate().setDuration(400).setStartDelay(delay).alpha(1f).translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()
                    }
                }
            }
        })
    }


    // Recycler status validation for Next btn
    if (itemBinding.btnNext.alpha == 0f) {
        itemBinding.btnNext.translationY = 100f
        val delay = (myExpList.size * 300 / 2).toLong()
        itemBinding.btnNext.animate().setDuration(400).setStartDelay(delay).alpha(1f).translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()
    }


    // Sets the tip card, subtitle and Add button text for the list built from exposures.
    itemSizeVisibilityHandlerExposures(context, myExpList, itemBinding)

}

/**
 * Switches the screen between its empty and populated states for items and sets the Add button
 * label; the initial build and both fetch outcomes call it after the list is settled.
 */
fun itemSizeVisibilityHandlerExposures(context: Context, items: ArrayList<TherapyCheckBox>, itemBinding: LayoutExposureCheckboxBinding) {

    if (items.size > 0) {
        itemBinding.layoutTipCard.layoutTips.visibility = View.GONE
        itemBinding.textSubtitle.visibility = View.VISIBLE
    }
    else {
        // With no rows the tip card replaces the subtitle, and Next slides in at once from
        // translationY 100 to 20 with no per-row delay.
        itemBinding.layoutTipCard.layoutTips.visibility = View.VISIBLE
        itemBinding.textSubtitle.visibility = View.GONE

        itemBinding.btnNext.translationY = 100f
        itemBinding.btnNext.animate().setDuration(400).alpha(1f).translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()
    }

    // Create button text handler
    val listOfExposureOwnedByUser = items.filter { it.defaultID == "" }
    if (listOfExposureOwnedByUser.isEmpty()) {
        itemBinding.btnAdd.text = context.getString(R.string.btn_add_my_own_exposure)
    } else {
        itemBinding.btnAdd.text = context.getString(R.string.btn_add_another_exposure)
    }

}
