/*
 * Wraps one SOS ID string so it can pass through a Parcel.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class SOSID(
        val sosID: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sosID)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SOSID> {

            override fun createFromParcel(parcel: Parcel): SOSID {
                return SOSID(
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SOSID?> {
                return arrayOfNulls(size)
            }
        }
    }
}
