/*
 * Keeps the profile fields, dob included, as plain strings, each empty by default.
 */
package com.belvonix.nocd.repository

data class PremiumProfile (
    val firstName: String = "",
    val lastName: String = "",
    val state: String = "",
    val dob: String = "",
    val insurance: String = ""
)
