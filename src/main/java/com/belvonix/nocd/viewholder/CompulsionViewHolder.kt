/*
 * Builds one obsession card of a hierarchy: the obsession text, then one inflated row per
 * compulsion, then a trailing add row, all added into layoutStubObsession. Edit, delete and add
 * taps are not handled here; each posts an ActionEvent with a string key and the related obsession
 * or compulsion to the default EventBus. setItem must run first, since the add row reads the item
 * field it stores.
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
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.ObsessionHierarchy

import org.greenrobot.eventbus.EventBus

class CompulsionViewHolder(private val binding: ItemHierarchyObsessionBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context
    internal var item: ObsessionHierarchy

    init {
        mContext = itemView.context
        item = ObsessionHierarchy()
    }

    fun setItem(item: ObsessionHierarchy) {
        this.item = item

        // Obsession
        binding.textObsession.text = item.obsession
        // Clearing first matters because holders are recycled: without it rows from the previous
        // obsession would stay, and the btn_edit/btn_delete lookups below run while no compulsion
        // row is in the tree.
        binding.layoutStubObsession.removeAllViews()

        // Click EDIT
        val editObsession = itemView.findViewById<ImageView>(R.id.btn_edit)
        editObsession.setOnClickListener { EventBus.getDefault().post(ActionEvent("HIERARCHY_EDIT_OBSESSION", item)) }

        // Click DELETE
        val deleteObsession = itemView.findViewById<ImageView>(R.id.btn_delete)
        deleteObsession.setOnClickListener { EventBus.getDefault().post(ActionEvent("HIERARCHY_DELETE_OBSESSION", item)) }

        // Compulsions
        for (compulsion in item.compulsions) {
            inflateCompulsion(compulsion)
        }

        inflateAddCompulsion(itemView)
    }

    /**
     * Here the parameter item shadows the field, so the edit and delete events carry the
     * Compulsion, not its obsession.
     */
    fun inflateCompulsion(item: Compulsion) {

        // Inflate layout
        val layoutInflator = LayoutInflater.from(mContext)
        // attachToRoot is false, so the row only gets layout params from itemView; it is attached
        // to the stub by addView below.
        val compulsionRow = layoutInflator.inflate(R.layout.item_hierarchy_compulsion, itemView as ViewGroup, false)

        // Compulsion
        val textCompulsion = compulsionRow.findViewById<TextView>(R.id.text_compulsion)
        textCompulsion.text = item.compulsion

        // Click EDIT
        val editCompulsion = compulsionRow.findViewById<ImageView>(R.id.btn_edit)
        editCompulsion.setOnClickListener { EventBus.getDefault().post(ActionEvent("HIERARCHY_EDIT_COMPULSION", item)) }

        // Click DELETE
        val deleteCompulsion = compulsionRow.findViewById<ImageView>(R.id.btn_delete)
        deleteCompulsion.setOnClickListener { EventBus.getDefault().post(ActionEvent("HIERARCHY_DELETE_COMPULSION", item)) }

        // Add it to the holder
        binding.layoutStubObsession.addView(compulsionRow)
    }

    fun inflateAddCompulsion(view: View) {

        // Inflate layout
        val layoutInflator = LayoutInflater.from(mContext)
        val addRow = layoutInflator.inflate(R.layout.item_hierarchy_add, view as ViewGroup, false)

        // Compulsion
        val textActionCompulsion = addRow.findViewById<TextView>(R.id.text_add)
        val  layoutAdd = addRow.findViewById<LinearLayout>(R.id.layout_add)

        // Click
        textActionCompulsion.text = "+ Add Compulsion"
        // No parameter shadows item here, so the event carries the ObsessionHierarchy stored by
        // setItem.
        layoutAdd.setOnClickListener { EventBus.getDefault().post(ActionEvent("HIERARCHY_ADD_COMPULSION", item)) }

        // Add it to the holder
        binding.layoutStubObsession.addView(addRow)
    }
}
