/*
 * Wraps a single messages count, which is 0 when none is given.
 */
package com.belvonix.nocd.repository

data class PremiumMessagesCount (
    val messagesCount: Int = 0
)
