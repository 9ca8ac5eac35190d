package com.belvonix.nocd.repository

/*
    Data class for the quiz model
 */
data class OCDQuizListData(
    val diagnosis: Boolean = false,
    val took_diagnosis: Boolean = false,
    val schedule: String = "",
    val next_reminder_utc_time: String = "",
    val date: String = ""
) {}
