/*
 * Holds a title, a description and a selected flag for one therapy experience and moves them
 * through an Android Parcel. writeToParcel and the Parcel constructor use the same field order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExperienceWithTherapy(val title: String = "",
                                 val description: String = "",
                                 val selected: Boolean = false
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel wrote them. A null string throws on the non-null
     * assertion, and any nonzero int reads as selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExperienceWithTherapy> {
        override fun createFromParcel(parcel: Parcel): ExperienceWithTherapy {
            return ExperienceWithTherapy(parcel)
        }

        override fun newArray(size: Int): Array<ExperienceWithTherapy?> {
            return arrayOfNulls(size)
        }
    }
}
