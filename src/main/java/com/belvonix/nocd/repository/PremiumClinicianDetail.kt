/*
 * Pairs a title with its text, both empty by default. PremiumClinician keeps a list of these.
 */
package com.belvonix.nocd.repository

data class PremiumClinicianDetail(
    val title : String = "",
    val text : String = ""
)
