/*
 * Wraps a list of ExperienceWithTherapy values for an Android Parcel. The list is written as a
 * count followed by each item's own fields, and ExperienceWithTherapy.CREATOR reads those fields
 * back inline.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExperiencesWithTherapy(val experiences: List<ExperienceWithTherapy> = mutableListOf<ExperienceWithTherapy>()): Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ExperienceWithTherapy.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(experiences.size)
        for (therapy in experiences) {
            therapy.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExperiencesWithTherapy> {
        override fun createFromParcel(parcel: Parcel): ExperiencesWithTherapy {
            return ExperiencesWithTherapy(parcel)
        }

        override fun newArray(size: Int): Array<ExperiencesWithTherapy?> {
            return arrayOfNulls(size)
        }
    }
}
