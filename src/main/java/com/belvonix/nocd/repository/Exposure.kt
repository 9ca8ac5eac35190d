/*
 * Flattens one exposure record into an Android Parcel and rebuilds it from one. writeToParcel
 * writes the seven fields in constructor order, and CREATOR reads them back by position in that
 * same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Exposure(
    val obsessionID: String = "",
    val triggerID: String = "",
    var exposureID: String = "",
    val exposure: String = "",
    var anxiety: Int = 0,
    var currentERP: Boolean = false,
    val defaultID: String = ""
): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(obsessionID)
        parcel.writeString(triggerID)
        parcel.writeString(exposureID)
        parcel.writeString(exposure)
        parcel.writeInt(anxiety)
        // The Boolean is stored as an Int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (currentERP) 1 else 0)
        parcel.writeString(defaultID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Exposure> {
            // Reads must follow the write order in writeToParcel exactly. Each readString()!!
            // throws if the parcel holds a null at that position.
            override fun createFromParcel(parcel: Parcel) = Exposure(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<Exposure>(size)
        }
    }
}
