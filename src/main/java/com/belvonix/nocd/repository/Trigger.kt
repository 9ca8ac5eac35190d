/*
 * Carries one trigger's text, anxiety rating and linked IDs, and flattens them into an Android
 * Parcel so they can pass between components. writeToParcel writes the five fields in constructor
 * order, and createFromParcel reads them back in that same order, so the two must always be
 * changed together.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Trigger(var triggerID: String = "", var trigger: String = "", var anxiety: Int = 0, val defaultID: String = "",
val obsessionID: String = ""): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(triggerID)
        parcel.writeString(trigger)
        parcel.writeInt(anxiety)
        parcel.writeString(defaultID)
        parcel.writeString(obsessionID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Trigger> {
        override fun createFromParcel(parcel: Parcel): Trigger {
            return Trigger(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Trigger?> {
            return arrayOfNulls(size)
        }

    }
}
