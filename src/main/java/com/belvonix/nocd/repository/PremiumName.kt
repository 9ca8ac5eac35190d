package com.belvonix.nocd.repository

/**
 * The name given in the premium intake.
 */
data class PremiumName(
    val firstName: String = "",
    val lastName: String = ""
)
