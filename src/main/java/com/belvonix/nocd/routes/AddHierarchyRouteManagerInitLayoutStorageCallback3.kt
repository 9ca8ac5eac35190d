package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyCheckBox

class AddHierarchyRouteManagerInitLayoutStorageCallback3(private val storage:AddHierarchyRouteManager.AddHierarchyStorage):StorageInterface{
    override fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {
        //setup the selectable compulsions
        storage.setCompulsions(ArrayList(items.map { //for each checkmark, make a new one
            // Copies only defaultID, text and selected. The first argument is never taken from the
            // input item.
            TherapyCheckBox("", defaultID=it.defaultID, text=it.text, selected = it.selected)
        }))

    }
}
