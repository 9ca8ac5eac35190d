/*
 * Holds a list of integer choices, the selected value (default 5) and a title. The list is
 * parceled as a count followed by each int, then the selection and then the title, and
 * createFromParcel reads them back in that order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TherapyPractice(
    val improvementTimes: MutableList<Int> = mutableListOf(),
    var selectedImprovementTime: Int = 5,
    val practiceTitle: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many ints to read, and an empty list writes
        // only 0.
        parcel.writeInt(improvementTimes.size)
        improvementTimes.forEach { parcel.writeInt(it) }
        parcel.writeInt(selectedImprovementTime)
        parcel.writeString(practiceTitle)
    }


    companion object CREATOR : Parcelable.Creator<TherapyPractice> {
        override fun createFromParcel(parcel: Parcel): TherapyPractice {
            val improvementTimes = mutableListOf<Int>().apply {
                // For example, a written count of 3 followed by 5, 10, 15 rebuilds [5, 10, 15] and
                // leaves the read position at selectedImprovementTime.
                repeat(parcel.readInt()) { add(parcel.readInt()) }
            }
            // The value is restored as written and is not checked against improvementTimes.
            val selectedImprovementTime = parcel.readInt()
            val practiceTitle = parcel.readString()!!
            return TherapyPractice(improvementTimes, selectedImprovementTime, practiceTitle)
        }

        override fun newArray(size: Int): Array<TherapyPractice?> = arrayOfNulls(size)
    }
}
