/*
 * Builds an obsession-subtype picker from a fixed list of six types and adds it to viewStubLayout.
 * Each entry takes its caption, title, subtitle and image from app resources through the
 * application context. Tapping an entry stores that entry's id through storageCallback and then
 * posts the destination event on EventBus, so the stored id is set before listeners react. The add
 * button posts the action event instead.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyOCDTypeAdapter
import com.belvonix.nocd.databinding.LayoutObsessionSubtypeBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyOCDType

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

fun ObsessionSubtypeUI(
    activity: Activity,
    viewStubLayout: LinearLayout,
    view: View,
    action: String,
    destination: String,
    progress: Float,
    progressText: String,
    storageCallback: StorageInterface
) {
    // The application context is used both to inflate the layout and to read every string and
    // drawable below.
    val ctx = activity.applicationContext
    val binding = LayoutObsessionSubtypeBinding.inflate(LayoutInflater.from(ctx), view as ViewGroup, false)

    // Set progress values
    setToolbarProgress(binding.toolbarTherapy.progressBar, binding.toolbarTherapy.textCounter, progress, progressText)

    // Clicking the toolbar objects fires an event
    (setToolbar(binding.toolbarTherapy.btnBack, binding.toolbarTherapy.btnClose))

    // Clicking the add button fires the action event
    binding.btnAdd.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }

    // Ids are strings stored as given: the entries run "1" to "5" and then "7", so the id does not
    // always match the list position plus one.
    val therapyOCDTypeList = ArrayList<TherapyOCDType>()
    therapyOCDTypeList.add(TherapyOCDType("1",
        ctx.getString(R.string.therapy_3_1_harm_caption),
        ctx.getString(R.string.therapy_3_1_harm),
        ctx.getString(R.string.therapy_3_1_harm_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_harm))
    )
    therapyOCDTypeList.add(TherapyOCDType("2",
        ctx.getString(R.string.therapy_3_1_relationship_caption),
        ctx.getString(R.string.therapy_3_1_relationship),
        ctx.getString(R.string.therapy_3_1_relationship_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_relationship))
    )
    therapyOCDTypeList.add(TherapyOCDType("3",
        ctx.getString(R.string.therapy_3_1_contamination_caption),
        ctx.getString(R.string.therapy_3_1_contamination),
        ctx.getString(R.string.therapy_3_1_contamination_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_contamination))
    )
    therapyOCDTypeList.add(TherapyOCDType("4",
        ctx.getString(R.string.therapy_3_1_orientation_caption),
        ctx.getString(R.string.therapy_3_1_orientation),
        ctx.getString(R.string.therapy_3_1_orientation_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_orientation))
    )
    therapyOCDTypeList.add(TherapyOCDType("5",
        ctx.getString(R.string.therapy_3_1_religion_caption),
        ctx.getString(R.string.therapy_3_1_religion),
        ctx.getString(R.string.therapy_3_1_religion_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_religion))
    )
    therapyOCDTypeList.add(TherapyOCDType("7",
        ctx.getString(R.string.therapy_3_1_perfection_caption),
        ctx.getString(R.string.therapy_3_1_perfection),
        ctx.getString(R.string.therapy_3_1_perfection_subtitle),
        ctx.getDrawable(R.drawable.image_ocd_perfection))
    )

    // The adapter is given this same list in this order, which lets a row's position index the
    // list directly in the click listener.
    val adapter = TherapyOCDTypeAdapter(ctx, R.layout.item_therapy_card_type, therapyOCDTypeList)
    binding.layoutListview.listview.adapter = adapter
    binding.layoutListview.listview.isClickable = true
    binding.layoutListview.listview.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
        val selectedType = therapyOCDTypeList[position]
        storageCallback.setSubtypeID(selectedType.id)
        Timber.d("${selectedType.id}")
        EventBus.getDefault().post(ActionEvent(destination))
    }

    // The view is added to the screen only after its adapter and click listener are set.
    viewStubLayout.addView(binding.getRoot())
}
