/*
 * Holds a clinician's id, email, names and imageID as strings, all empty by default.
 */
package com.belvonix.nocd.repository

data class PremiumClinicianData(
    val id : String = "",
    val email : String = "",
    val firstName: String = "",
    val lastName : String = "",
    val imageID : String = ""
)
