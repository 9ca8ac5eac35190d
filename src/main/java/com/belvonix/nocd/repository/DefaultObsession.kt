/*
 * Holds one obsession with its subtype ID and default ID and flattens it into a Parcel as three
 * strings, which CREATOR reads back in the same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultObsession(
    val subtypeID: String = "",
    val obsession: String = "",
    val defaultID: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here, subtypeID, obsession, defaultID, must match the constructor argument
        // order used in createFromParcel.
        parcel.writeString(subtypeID)
        parcel.writeString(obsession)
        parcel.writeString(defaultID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultObsession> {
        override fun createFromParcel(parcel: Parcel): DefaultObsession {
            // A null string read from the parcel makes !! throw NullPointerException.
            return DefaultObsession(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DefaultObsession?> {
            return arrayOfNulls(size)
        }
    }
}
