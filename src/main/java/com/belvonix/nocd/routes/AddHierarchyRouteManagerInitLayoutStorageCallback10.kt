/*
 * Implements StorageInterface without overriding anything, so each member keeps its default.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.interfaces.StorageInterface

class AddHierarchyRouteManagerInitLayoutStorageCallback10(): StorageInterface {
}
