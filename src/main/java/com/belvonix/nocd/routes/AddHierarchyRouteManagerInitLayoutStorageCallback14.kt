/*
 * Relays an exposure callback to the hierarchy storage: the received SelectableExposure goes
 * unchanged into AddExposureStart.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure

class AddHierarchyRouteManagerInitLayoutStorageCallback14(private val storage:AddHierarchyRouteManager.AddHierarchyStorage):StorageInterface{
    override fun setExposure(items: SelectableExposure) {
        storage.AddExposureStart(items)
    }
}
