/*
 * Stores a reminder time as separate hour, minute and AM/PM strings.
 */
package com.belvonix.nocd.model

data class TherapyReminder(
    val hour: String,
    val min: String,
    val ampm: String
)
