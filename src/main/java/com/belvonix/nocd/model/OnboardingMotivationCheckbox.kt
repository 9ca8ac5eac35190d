/*
 * Motivation option with a checked flag that can change; equality and hash use the text alone.
 */
package com.belvonix.nocd.model

data class OnboardingMotivationCheckbox(
    val id: String = "",
    val text: String = "",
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

        val otherCheckbox: OnboardingMotivationCheckbox = other as OnboardingMotivationCheckbox

        // Items that differ only in id, image or checked state therefore match in sets and list
        // lookups.
        return if (text == otherCheckbox.text) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
