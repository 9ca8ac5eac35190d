/*
 * Selectable chip label. Its equals and hashCode compare only text and defaultID, so two chips
 * that differ only in selected are equal, and toggling a chip keeps its hash stable.
 */
package com.belvonix.nocd.model

data class TherapyChip(val text: String, var selected: Boolean = false, val defaultID: String = "") {
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other == null)
            return false
        other as TherapyChip
        return this.text == other.text && this.defaultID == other.defaultID
    }

    // Selection state is left out, matching equals
    override fun hashCode(): Int {
        return text.hashCode() * 31 + defaultID.hashCode()
    }
}
