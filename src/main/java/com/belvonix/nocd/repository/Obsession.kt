/*
 * Holds one obsession's text and three ID strings, and writes them to a Parcel as four strings in
 * declaration order; the CREATOR companion reads them back in that same order, so a field change
 * must update both sides.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Obsession(
    var obsessionID: String = "",
    val obsession: String = "",
    val defaultID: String = "",
    val subtypeID: String = "")
: Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(obsessionID)
        out.writeString(obsession)
        out.writeString(defaultID)
        out.writeString(subtypeID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Obsession> {
        override fun createFromParcel(parcel: Parcel): Obsession {
            // Each value comes back through !!, so reading a null string here throws a
            // NullPointerException.
            return Obsession(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Obsession?> {
            return arrayOfNulls(size)
        }
    }
}
