/*
 * Wraps a single compulsion id so it can travel through a Parcel; writeToParcel writes the one
 * string and CREATOR reads it back.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class CompulsionID(
        val compulsionID: String = ""
) : Parcelable {
    /**
     * A null string in the parcel throws here instead of yielding the empty default.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compulsionID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompulsionID> {
            override fun createFromParcel(parcel: Parcel) = CompulsionID(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CompulsionID>(size)
        }
    }
}
