/*
 * Groups endedAt, nextCycleBegins, price and status; every field has a default.
 */
package com.belvonix.nocd.repository

data class PremiumSubscription(
    val endedAt: String = "",
    val nextCycleBegins: String = "",
    val price: Float = 0f,
    val status: String = ""
)
