/*
 * Holds the mutable state for adding a trigger: an obsession ID, a trigger ID and a list of
 * selectable triggers, all starting empty.
 */
package com.belvonix.nocd

import com.belvonix.nocd.model.SelectableTrigger

class HierarchyAddTriggerStorage {
    var storage: HierarchyAddTriggerStorageFields

    data class HierarchyAddTriggerStorageFields(
            var obsessionID: String = "",
            var triggerID: String = "",
            var triggers: ArrayList<SelectableTrigger> = arrayListOf()
    )

    init {
        storage = HierarchyAddTriggerStorageFields()
    }
}
