/*
 * Wraps a single exposure ID string so it can travel in a Parcel, written and read back as one
 * string.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureID(
    val exposureID: String = ""
): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(exposureID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureID> {
            // The !! makes reading throw if the parcel holds a null string here.
            override fun createFromParcel(parcel: Parcel) = ExposureID(
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<ExposureID>(size)
        }
    }
}
