/*
 * Passes the subtype ID string from this StorageInterface callback straight into the hierarchy
 * storage's setSubtype, with no checks or changes.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface

class AddHierarchyRouteManagerInitLayoutStorageCallback1(private val storage:AddHierarchyRouteManager.AddHierarchyStorage):StorageInterface{
    override fun setSubtypeID(text: String) {
        //set the subtype id
        storage.setSubtype(text)
    }



}
