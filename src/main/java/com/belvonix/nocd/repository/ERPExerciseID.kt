/*
 * Wraps a single exercise ID string so it can travel in a Parcel, written as one string and read
 * back by the creator.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ERPExerciseID(
    val exerciseID: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exerciseID)
    }

    companion object CREATOR : Parcelable.Creator<ERPExerciseID> {
        /**
         * The !! throws a NullPointerException if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): ERPExerciseID {
            return ERPExerciseID(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ERPExerciseID?> {
            return arrayOfNulls(size)
        }
    }
}
