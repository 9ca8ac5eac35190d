/*
 * Builds an editable hierarchy card: one obsession with its triggers, each trigger with its
 * prevention messages, plus add rows. setItem stores the obsession, clears the stub container and
 * inflates rows into it in order. Each trigger goes through inflateTrigger, which nests that
 * trigger's messages inside the trigger view and then appends an add-message row; one add-trigger
 * row comes last. Every edit, delete and add control posts an ActionEvent on the default EventBus
 * with a fixed action string and the items involved. The changes themselves are left to whichever
 * subscriber handles those events.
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
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.TriggerHierarchy
import org.greenrobot.eventbus.EventBus

class PreventionMessageViewHolder(private val binding: ItemHierarchyObsessionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    /**
     * Holds the bound obsession so listeners in the inflate methods can still reach it through
     * this.item where a parameter named item shadows it.
     */
    internal var item: ObsessionHierarchy = ObsessionHierarchy()

    fun setItem(item: ObsessionHierarchy) {

        this.item = item

        binding.textObsession.text = item.obsession

        // Cleared first because holders are reused; without this, rows from the previous bind
        // would stay ahead of the new ones.
        binding.layoutStubObsession.removeAllViews()

        itemView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            EventBus.getDefault()
                .post(ActionEvent("HIERARCHY_EDIT_OBSESSION", item))
        }

        itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault()
                .post(ActionEvent("HIERARCHY_DELETE_OBSESSION", item))
        }

        item.triggers.forEach {
            inflateTrigger(it)
        }

        inflateAddTrigger(itemView)
    }

    fun inflateTrigger(item: TriggerHierarchy) {

        // Inflated against itemView for layout params but not attached; the view is added to the
        // stub container further down.
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.item_hierarchy_trigger, itemView as ViewGroup, false)

        v.findViewById<TextView>(R.id.text_trigger).text = item.trigger

        // Edit carries both the obsession and the trigger, while delete below carries only the
        // trigger.
        v.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            EventBus.getDefault().post(
                ActionEvent(
                    "HIERARCHY_EDIT_TRIGGER",
                    this.item, item
                )
            )
        }

        v.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault()
                .post(ActionEvent("HIERARCHY_DELETE_TRIGGER", item))
        }

        binding.layoutStubObsession.addView(v)

        // Messages are added inside the trigger view v, not the stub container, so they sit under
        // their own trigger.
        item.messages.forEach {
            inflatePreventionMessage(it, v)
        }

        inflateAddPreventionMessage(v, item)

    }

    fun inflatePreventionMessage(item: Message, view: View) {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.item_hierarchy_exposure, view as ViewGroup, false)

        v.findViewById<TextView>(R.id.text_exposure).text = item.message

        v.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
            EventBus.getDefault()
                .post(
                    ActionEvent(
                        "HIERARCHY_EDIT_PREVENTION_MESSAGE",
                        item
                    )
                )
        }

        v.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
            EventBus.getDefault()
                .post(
                    ActionEvent(
                        "HIERARCHY_DELETE_PREVENTION_MESSAGE",
                        item
                    )
                )
        }

        view.addView(v)
    }

    fun inflateAddTrigger(view: View) {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.item_hierarchy_add, view as ViewGroup, false)

        val textAdd = v.findViewById<TextView>(R.id.text_add)

        val layoutAdd = v.findViewById<LinearLayout>(R.id.layout_add)

        textAdd.text = "+ Add Trigger"

        layoutAdd.setOnClickListener {
            // Here item is the obsession field, since this method has no parameter of that name.
            EventBus.getDefault().post(ActionEvent("HIERARCHY_ADD_TRIGGER", item))
        }

        binding.layoutStubObsession.addView(v)
    }


    fun inflateAddPreventionMessage(view: View, item: TriggerHierarchy) {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.item_hierarchy_add, view as ViewGroup, false)

        val textAdd = v.findViewById<TextView>(R.id.text_add)

        val layoutAdd = v.findViewById<LinearLayout>(R.id.layout_add)

        textAdd.text = "+ Add Message"

        layoutAdd.setOnClickListener {
            EventBus.getDefault().post(
                ActionEvent(
                    "HIERARCHY_ADD_PREVENTION_MESSAGE", this.item,
                    item
                )
            )
        }

        // The add-message row goes into the stub container right after its trigger view, so it
        // comes before the next trigger.
        binding.layoutStubObsession.addView(v)
    }

}
