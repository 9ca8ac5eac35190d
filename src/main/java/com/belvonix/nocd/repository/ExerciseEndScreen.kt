/*
 * Carries one flag for an exercise end screen through an Android Parcel, packed as a single int
 * that CREATOR reads back.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExerciseEndScreen(val gettingEasier: Boolean = false) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and the Parcel constructor reads any nonzero int as
        // true.
        parcel.writeInt(if (gettingEasier) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseEndScreen> {
        override fun createFromParcel(parcel: Parcel): ExerciseEndScreen {
            return ExerciseEndScreen(parcel)
        }

        override fun newArray(size: Int): Array<ExerciseEndScreen?> {
            return arrayOfNulls(size)
        }
    }
}
