/*
 * Feeds each checkbox from a selectable-compulsions callback into the hierarchy storage, one
 * addCompulsion call per item.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyCheckBox

class AddHierarchyRouteManagerInitLayoutStorageCallback12(private val storage:AddHierarchyRouteManager.AddHierarchyStorage):StorageInterface{
    override fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {
        //setup the selectable compulsions
        items.forEach{
            // Items are handed over in list order, and an empty list makes no calls.
            storage.addCompulsion(it)
        }
    }
}
