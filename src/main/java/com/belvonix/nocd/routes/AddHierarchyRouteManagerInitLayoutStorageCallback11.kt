/*
 * Forwards an obsession callback to the hierarchy storage by calling setObsession with the
 * obsession and defaultID.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface

class AddHierarchyRouteManagerInitLayoutStorageCallback11(private val storage:AddHierarchyRouteManager.AddHierarchyStorage): StorageInterface {
    override fun setObsession(obsessionID: String, obsession: String, defaultID: String) {
        // The obsessionID argument is not passed on.
        storage.setObsession(obsession,defaultID)
    }
}
