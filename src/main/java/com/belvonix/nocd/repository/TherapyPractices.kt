/*
 * Wraps a list of TherapyPractice and parcels it as a count followed by each practice's own inline
 * data. Reading calls TherapyPractice's creator that many times in sequence.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TherapyPractices(
    val practices: MutableList<TherapyPractice> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(practices.size)
        practices.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<TherapyPractices> {
        override fun createFromParcel(parcel: Parcel): TherapyPractices {
            val practices = mutableListOf<TherapyPractice>().apply {
                // Each practice reads exactly the ints and string it wrote, so the next practice
                // starts at the right position. A count of 0 gives an empty list.
                repeat(parcel.readInt()) { add(TherapyPractice.createFromParcel(parcel)) }
            }
            return TherapyPractices(practices)
        }
        override fun newArray(size: Int): Array<TherapyPractices?> = arrayOfNulls(size)
    }
}
