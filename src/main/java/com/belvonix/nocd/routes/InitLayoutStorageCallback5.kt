/*
 * Adapts the storage interface onto the add-hierarchy storage, overriding only the list form,
 * which passes the trigger list straight to setTriggers.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger

import java.util.ArrayList

class InitLayoutStorageCallback5(private val storage : AddHierarchyRouteManager.AddHierarchyStorage) : StorageInterface  {

    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
        storage.setTriggers(items)
    }
}
