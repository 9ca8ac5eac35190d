/*
 * Bundles premium and subscription status with user, channel, clinician and sponsored data; every
 * field has a default, so PremiumData() needs no arguments.
 */
package com.belvonix.nocd.repository

data class PremiumData (
    val premium_status: String = "",
    val subscription_status: String = "",
    val userData: PremiumUserData = PremiumUserData(),
    val channelName: String = "",
    val clinician: PremiumClinicianData = PremiumClinicianData(),
    val sponsored: Boolean = false
)
