/*
 * Represents one selectable therapy option whose identity leaves out the mutable selected flag.
 */
package com.belvonix.nocd.model

data class TherapySelection(
    val defaultID: String = "",
    val title: String,
    val description: String? = "",
    var selected: Boolean = false
) {
    /**
     * Equality compares only description, defaultID and title, so toggling selected never changes
     * equality; hashCode hashes the same three fields, and a null description adds 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        var that = (other as TherapySelection)
        return this.description == that.description && this.defaultID == that.defaultID && this.title == that.title;
    }

    override fun hashCode(): Int {
        var result: Int = 0;
        result = 31 * result + defaultID.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
