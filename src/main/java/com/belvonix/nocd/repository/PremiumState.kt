/*
 * Carries one state string; defaults allow construction without arguments.
 */
package com.belvonix.nocd.repository

data class PremiumState(
    val state: String = ""
)
