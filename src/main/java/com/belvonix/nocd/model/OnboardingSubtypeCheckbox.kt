/*
 * Subtype option with a description and a checked flag that can change; equality and hash use the
 * text alone.
 */
package com.belvonix.nocd.model

data class OnboardingSubtypeCheckbox(
    val id: String = "",
    val text: String = "",
    val description: String = "",
    val imageUrl: String = "",
    var checked: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other == null) {
            return false
        }

        val otherCheckbox: OnboardingSubtypeCheckbox = other as OnboardingSubtypeCheckbox

        // Items that differ only in id, description, image or checked state therefore match in
        // sets and lookups.
        return if (text == otherCheckbox.text) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
