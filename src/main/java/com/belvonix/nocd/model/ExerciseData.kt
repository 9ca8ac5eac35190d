package com.belvonix.nocd.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so any field that must
 * survive being passed in a Bundle has to be declared here.
 */
@Parcelize
data class ExerciseData(
        var obsessionID: String = "", //the obsession that this message matches for
        var triggerID: String = "",
        var exposureID: String = "", //the exposure that this message matches for
        var anxiety: Int = 0, //the current anxiety level when this is sent
        var time: Int = 0, //the time the exercise session lasted for this data
        //this id should be comprably unique across multiple sessions
        var id: String = "", //session identification to understand which
        // messages have been sent across different exposures
        var anxietyList: ArrayList<Int> = ArrayList()
) : Parcelable
