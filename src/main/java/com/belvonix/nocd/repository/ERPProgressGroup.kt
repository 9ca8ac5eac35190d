/*
 * Groups a list of ERP exercises in a plain value holder with no parcel support.
 */
package com.belvonix.nocd.repository

data class ERPProgressGroup(
    val progress: List<ERPExercise> = ArrayList()
)
