/*
 * Therapy type option whose checked flag can be toggled in place.
 */
package com.belvonix.nocd.model

data class OnboardingTherapyTypeCheckbox(
    val id: String = "",
    val text: String = "",
    var checked: Boolean = false
)
