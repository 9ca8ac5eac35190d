/*
 * Carries four summary figures for exercises, all kept as strings, and parcels them as four
 * strings in declaration order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ERPReview(
    val totalTime: String = "",
    val totalCompleted: String = "",
    val avgStartDistress: String = "",
    val avgEndDistress: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalTime)
        parcel.writeString(totalCompleted)
        parcel.writeString(avgStartDistress)
        parcel.writeString(avgEndDistress)
    }

    companion object CREATOR : Parcelable.Creator<ERPReview> {
        override fun createFromParcel(parcel: Parcel): ERPReview {
            // Reads the four strings back in the order writeToParcel wrote them, so swapping a
            // field on one side would mislabel the values. Each !! throws if a slot reads null.
            return ERPReview(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ERPReview?> {
            return arrayOfNulls(size)
        }
    }
}
