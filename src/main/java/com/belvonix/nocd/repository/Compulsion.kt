/*
 * Carries one compulsion record, four strings, between Android components through a Parcel;
 * CREATOR rebuilds it by reading the strings back in the order writeToParcel writes them.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Compulsion (
        val obsessionID: String = "",
        val compulsionID: String = "",
        val compulsion: String = "",
        val defaultID: String = ""
) : Parcelable {
    /**
     * The read order here must match writeToParcel, and a null string read from the parcel throws
     * rather than falling back to the empty default.
     */
    private constructor(p: Parcel) : this(
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!)


    override fun writeToParcel(p: Parcel, flags: Int) = with(p) {
        writeString(obsessionID)
        writeString(compulsionID)
        writeString(compulsion)
        writeString(defaultID)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Compulsion> = object : Parcelable.Creator<Compulsion> {
            override fun createFromParcel(p: Parcel) = Compulsion(p)
            override fun newArray(size: Int) = arrayOfNulls<Compulsion>(size)
        }
    }
}
