/*
 * Sends a title, a description and a selected flag through a Parcel and rebuilds them in the same
 * order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class OCDAffectLevel(val title: String = "", val description: String = "", val selected: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // Selected is written as 1 or 0 after the two strings; createFromParcel reads any non-zero
        // int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OCDAffectLevel> {
        override fun createFromParcel(parcel: Parcel): OCDAffectLevel {
            return OCDAffectLevel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OCDAffectLevel?> {
            return arrayOfNulls(size)
        }
    }
}
