/*
 * Therapist experience option with an id, text and image URL, all empty by default.
 */
package com.belvonix.nocd.model

data class OnboardingTherapistExperienceOption(
    val id: String = "",
    val text: String = "",
    val imageUrl: String = "",
)
