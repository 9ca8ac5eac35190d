/*
 * Adapts the storage interface onto the add-hierarchy storage for trigger selection: lists go
 * straight to setTriggers, while a single selection is reduced to its trigger.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

import java.util.ArrayList

class InitLayoutStorageCallback6(private val storage: AddHierarchyRouteManager.AddHierarchyStorage) : StorageInterface {

    override fun setTrigger(item: SelectableTrigger) {
        // Only the trigger field reaches storage, so any other data on the selectable item is
        // dropped.
        storage.SetSelectedTrigger(item.trigger)
    }

    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
        storage.setTriggers(items)
    }
}
