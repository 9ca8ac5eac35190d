/*
 * Relays a trigger callback to the hierarchy storage: the received SelectableTrigger goes
 * unchanged into AddTriggerStart.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

class AddHierarchyRouteManagerInitLayoutStorageCallback13(private val storage:AddHierarchyRouteManager.AddHierarchyStorage):StorageInterface{
    override fun setTrigger(item: SelectableTrigger) {
        storage.AddTriggerStart(item)
    }
}
