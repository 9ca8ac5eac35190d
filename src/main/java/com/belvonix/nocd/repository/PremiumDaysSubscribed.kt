/*
 * Wraps a single count of days subscribed, which is 0 by default.
 */
package com.belvonix.nocd.repository

data class PremiumDaysSubscribed (
    val daysSubscribed: Int = 0
)
