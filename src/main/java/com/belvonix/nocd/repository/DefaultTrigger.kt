/*
 * Holds one trigger text with its default ID and flattens it into a Parcel as two strings, trigger
 * first, which CREATOR reads back in the same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultTrigger(
    val trigger: String = "",
    val defaultID: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trigger)
        parcel.writeString(defaultID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultTrigger> {
        override fun createFromParcel(parcel: Parcel): DefaultTrigger {
            // Reads follow the write order; a null string here makes !! throw
            // NullPointerException.
            return DefaultTrigger(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DefaultTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
