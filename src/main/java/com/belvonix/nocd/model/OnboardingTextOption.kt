/*
 * Plain option pairing an id with display text, both empty by default.
 */
package com.belvonix.nocd.model

data class OnboardingTextOption(
    val id: String = "",
    val text: String = ""
)
