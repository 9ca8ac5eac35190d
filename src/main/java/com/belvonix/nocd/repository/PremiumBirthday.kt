/*
 * Holds a single dob string, which is empty unless one is supplied.
 */
package com.belvonix.nocd.repository

data class PremiumBirthday(val dob: String = "")
