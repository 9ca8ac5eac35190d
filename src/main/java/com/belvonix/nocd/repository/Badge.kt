/*
 * A badge count plus three boolean flags. Every field defaults to zero or false.
 */
package com.belvonix.nocd.repository

data class Badge(
    val badge_count: Int = 0,
    val premium_badge: Boolean = false,
    val support_badge: Boolean = false,
    val group_chat_badge: Boolean = false
)
