package com.belvonix.nocd.repository

/**
 * Container for progress data combining ERP and SOS records.
 */
data class ProgressData(
    val erpRecord: ERPExercise? = null,
    val sosRecord: SOSEpisode? = null
)
