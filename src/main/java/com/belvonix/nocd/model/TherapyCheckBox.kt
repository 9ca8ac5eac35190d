/*
 * Selectable checkbox entry. Its equals and hashCode cover id, defaultID and text but not the
 * mutable selected flag, so ticking a box does not change how it matches in sets or maps.
 */
package com.belvonix.nocd.model

data class TherapyCheckBox(val id: String = "", val defaultID: String = "", val text: String = "", var selected: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other == null)
            return false
        other as TherapyCheckBox
        return this.id == other.id && this.text == other.text && this.defaultID == other.defaultID
    }

    // Selection state is left out, matching equals
    override fun hashCode(): Int {
        return (id.hashCode() * 31 + defaultID.hashCode()) * 31 + text.hashCode()
    }
}
