/*
 * Groups a clinician's numeric id, profile strings and a list of PremiumClinicianDetail entries,
 * each defaulting to 0 or empty.
 */
package com.belvonix.nocd.repository

data class PremiumClinician(
    val clinicianID: Int = 0,
    val fullName : String = "",
    val title : String = "",
    val bio : String = "",
    val imageID : String = "",
    val location : String = "",
    val education : String = "",
    val schedule : String = "",
    val details : ArrayList<PremiumClinicianDetail> = arrayListOf()
)
