package com.belvonix.nocd.repository

/*
    Data class for the quiz results
 */
data class OCDQuizResults(
    val date: String = "",
    val score: Int = 0,
    val severity: String = ""
) {}
