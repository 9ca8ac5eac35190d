/*
 * Holds a schedule string and the next reminder time, both defaulting to empty.
 */
package com.belvonix.nocd.repository

data class YBOCSSchedule(
    val schedule: String = "",
    val next_reminder_utc_time: String = ""
)
