/*
 * Moves one motivation record through a Parcel as a string, a flag and a string, read back in the
 * same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Motivation(val motivation: String = "", val motivationEnabled: Boolean = false, val motivationID: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(motivation)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (motivationEnabled) 1 else 0)
        parcel.writeString(motivationID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Motivation> {
        override fun createFromParcel(parcel: Parcel): Motivation {
            return Motivation(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Motivation?> {
            return arrayOfNulls(size)
        }
    }
}
