/*
 * Pairs an exposure ID with an asset ID and carries both through a Parcel as two strings, exposure
 * ID first.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureRecording(
    var exposureID: String = "",
    var assetID: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureID)
        parcel.writeString(assetID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureRecording> {
            // Arguments are read in the order writeToParcel wrote them. Swapping either side would
            // silently exchange the two IDs.
            override fun createFromParcel(parcel: Parcel) = ExposureRecording(
                parcel.readString()!!,
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<ExposureRecording>(size)
        }
    }
}
