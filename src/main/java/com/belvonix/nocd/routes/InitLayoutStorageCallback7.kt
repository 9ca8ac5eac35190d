/*
 * Adapts the storage interface onto the add-hierarchy storage for exposures, overriding only the
 * list form, which hands the exposure list straight to setExposures.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure

import java.util.ArrayList

class InitLayoutStorageCallback7(private val storage : AddHierarchyRouteManager.AddHierarchyStorage) : StorageInterface {

    override fun setExposures(items: ArrayList<SelectableExposure>) {
        storage.setExposures(items)
    }
}
