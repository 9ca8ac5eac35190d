/*
 * Holds one survey checkbox option whose equality and hash depend only on title and description.
 */
package com.belvonix.nocd.model

data class CheckBoxSurvey(
        val id: String = "",
        val title: String = "",
        val description: String = "",
        var checked: Boolean = false
) {
    /**
     * Two instances with matching title and description are equal even if id or checked differ,
     * which keeps equality consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null) return false
        val other2 = other as CheckBoxSurvey
        if (this.title != other2.title) return false
        return this.description == other2.description
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }
}
