/*
 * Parcelable holder for one SOS entry: obsession, trigger and optional compulsion, each as an ID
 * and text, plus intensity and a latitude/longitude pair.
 */
package com.belvonix.nocd.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SOS(var obsessionID: String = "",
        var obsessionText: String = "",
        var triggerID: String = "",
        var triggerText: String = "",
        var compulsionID: String? = "",
        var compulsionText: String? = "",
        var intensity: Int = 0,
        var lat: Double = 0.0,
        var lng: Double = 0.0): Parcelable
{

}
