/*
 * Carries a default compulsion's text and id through a Parcel, written and read as two strings in
 * the same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultCompulsion(
        val compulsion: String = "",
        val defaultID: String = ""
) : Parcelable {
    /**
     * Reads the text, then the id, to match writeToParcel; a null string in the parcel throws.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compulsion)
        parcel.writeString(defaultID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultCompulsion> {
            override fun createFromParcel(parcel: Parcel) = DefaultCompulsion(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DefaultCompulsion>(size)
        }
    }
}
