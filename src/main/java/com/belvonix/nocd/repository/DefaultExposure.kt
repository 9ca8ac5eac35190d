/*
 * Holds one exposure text with its default ID and flattens it into an Android Parcel as two
 * strings, exposure first, which CREATOR reads back in the same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultExposure(
    val exposure: String = "",
    val defaultID: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposure)
        parcel.writeString(defaultID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultExposure> {
        override fun createFromParcel(parcel: Parcel): DefaultExposure {
            // Reads must follow the write order exactly; if the parcel holds a null string here,
            // !! throws NullPointerException.
            return DefaultExposure(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DefaultExposure?> {
            return arrayOfNulls(size)
        }
    }
}
