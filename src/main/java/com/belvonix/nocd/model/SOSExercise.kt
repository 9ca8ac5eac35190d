/*
 * Parcelable record pairing an SOS ID with an intensity and a time.
 */
package com.belvonix.nocd.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SOSExercise(var sosID: String = "",
        var intensity: Int = 0,
        var time: Int = 0): Parcelable
{

}
