/*
 * Adapts the storage interface onto the add-hierarchy storage: a single selected trigger goes to
 * AddTriggerEnd, and a whole trigger list goes to setTriggers.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

import java.util.ArrayList

class InitLayoutStorageCallback4(private val storage : AddHierarchyRouteManager.AddHierarchyStorage) : StorageInterface {

    override fun setTrigger(item: SelectableTrigger) {
        storage.AddTriggerEnd(item)
    }

    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
        storage.setTriggers(items)
    }
}
