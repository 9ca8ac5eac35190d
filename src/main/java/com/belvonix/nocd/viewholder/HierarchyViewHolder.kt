/*
 * Shows one obsession as a card, with nested rows for its triggers and their exposures, and posts
 * an ActionEvent on the default EventBus for each edit, delete or add click. setItem stores the
 * obsession and clears the stub container. It then calls inflateTrigger for each trigger, and that
 * method calls inflateExposure for each exposure. After each trigger come its "+ Add Exposure" row
 * and, at the end, one "+ Add Trigger" row. Example: an obsession with two triggers, the first
 * holding one exposure, leaves five stub children: trigger1 (with its exposure inside),
 * add-exposure, trigger2, add-exposure, add-trigger.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemHierarchyObsessionBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.TriggerHierarchy

import org.greenrobot.eventbus.EventBus

class HierarchyViewHolder(private val binding: ItemHierarchyObsessionBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context
    /**
     * Holds the obsession from the latest setItem call; the trigger and add-exposure listeners
     * read it as this.item to send the parent along with the trigger.
     */
    internal var item = ObsessionHierarchy()

    fun setItem(item: ObsessionHierarchy) {
        this.item = item

        binding.textObsession.text = item.obsession

        // Holders are recycled, so without clearing, rows from the previously bound obsession
        // would pile up under the new one.
        binding.layoutStubObsession.removeAllViews()

        // These lookups run after the stub is cleared and before trigger rows are added, so they
        // cannot match the same-named btn_edit and btn_delete inside trigger rows.
        itemView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_EDIT_OBSESSION", item))
        }

        itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_DELETE_OBSESSION", item))
        }

        for (trigger in item.triggers) {
            inflateTrigger(trigger)
        }

        inflateAddTrigger(itemView)
    }

    /**
     * The parameter item shadows the field, so inside this method item is the trigger and
     * this.item is the obsession.
     */
    fun inflateTrigger(item: TriggerHierarchy) {
        // The parent is passed only for layout params; attachToRoot is false because the row is
        // added to the stub, not to itemView.
        val triggerView = LayoutInflater.from(mContext).inflate(
            R.layout.item_hierarchy_trigger, itemView as ViewGroup,
            false
        )
        triggerView.findViewById<TextView>(R.id.text_trigger).text = item.trigger

        triggerView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            // Edit sends both the obsession and the trigger, while delete sends only the trigger.
            EventBus.getDefault().post(ActionEvent("HIERARCHY_EDIT_TRIGGER", this.item, item))
        }

        triggerView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_DELETE_TRIGGER", item))
        }

        binding.layoutStubObsession.addView(triggerView)

        for (exposure in item.exposures) {
            inflateExposure(item, exposure, triggerView)
        }

        // The add-exposure row is placed in the stub directly after this trigger row, not inside
        // it.
        inflateAddExposure(triggerView, item)
    }

    fun inflateExposure(item: TriggerHierarchy, item2: Exposure, view: View) {
        val exposureView = LayoutInflater.from(mContext).inflate(
            R.layout.item_hierarchy_exposure, view as ViewGroup,
            false
        )
        exposureView.findViewById<TextView>(R.id.text_exposure).text = item2.exposure

        exposureView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_EDIT_EXPOSURE", item, item2))
        }

        exposureView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_DELETE_EXPOSURE", item2))
        }

        // Exposure rows go inside the trigger's own view, unlike the trigger and add rows, which
        // go into the stub.
        view.addView(exposureView)
    }

    fun inflateAddTrigger(view: View) {
        val addView = LayoutInflater.from(mContext).inflate(
            R.layout.item_hierarchy_add, view as ViewGroup,
            false
        )
        val textAdd = addView.findViewById<TextView>(R.id.text_add)
        val layoutAdd = addView.findViewById<LinearLayout>(R.id.layout_add)

        textAdd.text = "+ Add Trigger"

        layoutAdd.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_ADD_TRIGGER", item))
        }

        binding.layoutStubObsession.addView(addView)
    }

    fun inflateAddExposure(view: View, item: TriggerHierarchy) {
        val addView = LayoutInflater.from(mContext).inflate(
            R.layout.item_hierarchy_add, view as ViewGroup,
            false
        )
        val textAdd = addView.findViewById<TextView>(R.id.text_add)
        val layoutAdd = addView.findViewById<LinearLayout>(R.id.layout_add)

        textAdd.text = "+ Add Exposure"

        layoutAdd.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_ADD_EXPOSURE", this.item, item))
        }

        binding.layoutStubObsession.addView(addView)
    }
}
