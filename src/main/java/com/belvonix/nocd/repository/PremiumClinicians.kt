/*
 * Holds a list of PremiumClinician entries, empty by default.
 */
package com.belvonix.nocd.repository

data class PremiumClinicians (
    val clinicians: List<PremiumClinician> = arrayListOf()
)
