/*
 * One selectable reason, holding its text, its ID and whether it is selected.
 */
package com.belvonix.nocd.repository

data class PremiumReason (
    val reason: String = "",
    val selected: Boolean = false,
    val reasonID: String = ""
)
