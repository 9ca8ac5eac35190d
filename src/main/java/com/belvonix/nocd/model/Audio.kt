/*
 * Room entity describing one row of the audio table.
 */
package com.belvonix.nocd.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An _id of 0 lets Room assign the key on insert; path lives in column ImagePath, and dateMS
 * defaults to construction time in milliseconds.
 */
@Entity(tableName = "audio")
data class Audio(
        @PrimaryKey(autoGenerate = true) var _id: Int = 0,
        var assetID: String = "",
        var exposureID : String = "",
        @ColumnInfo(name = "ImagePath") var path : String = "",
        var uploaded : Boolean = false,
        var deleted : Boolean = false,
        @ColumnInfo(name = "DateMS") var dateMS: Long = System.currentTimeMillis()
)
