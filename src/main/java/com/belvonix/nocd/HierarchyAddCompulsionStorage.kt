/*
 * Holds an obsession ID, a compulsion ID and a checkbox list in one replaceable fields object, all
 * starting empty.
 */
package com.belvonix.nocd

import com.belvonix.nocd.model.TherapyCheckBox

import java.util.ArrayList

class HierarchyAddCompulsionStorage {
    var storage = HierarchyAddCompulsionStorageFields()

    data class HierarchyAddCompulsionStorageFields(
        var obsessionID: String = "",
        var compulsionID: String = "",
        var compulsions: ArrayList<TherapyCheckBox> = arrayListOf()
    )
}
