/*
 * Wraps one string so it can be passed in a Parcel. The string is written on its own and read back
 * from the same position.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ObsessionID(val obsessionID: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObsessionID> = object : Parcelable.Creator<ObsessionID> {
            override fun createFromParcel(parcel: Parcel): ObsessionID {
                // The non-null assertion makes a parcel that holds a null string at this position
                // throw rather than build an ID.
                return ObsessionID(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ObsessionID?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(obsessionID)
    }
}
