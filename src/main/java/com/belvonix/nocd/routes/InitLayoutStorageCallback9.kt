/*
 * Adapts the storage interface onto the add-hierarchy storage for exposures: lists go straight to
 * setExposures, while a single selection is accepted and discarded, so only whole lists change
 * storage.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure

import java.util.ArrayList

class InitLayoutStorageCallback9(private val storage : AddHierarchyRouteManager.AddHierarchyStorage) : StorageInterface {

    // A single exposure selection is ignored here
    override fun setExposure(item: SelectableExposure) {
    }

    override fun setExposures(items: ArrayList<SelectableExposure>) {
        storage.setExposures(items)
    }
}
