/*
 * Holds the available insurance names and the selected one, both empty by default.
 */
package com.belvonix.nocd.repository

data class PremiumInsurance(
    val available : ArrayList<String> = arrayListOf(),
    val selected :String = ""
)
