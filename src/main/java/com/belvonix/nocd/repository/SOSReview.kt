/*
 * Holds four text values of a review summary and copies them into and out of an Android Parcel.
 * Parcel data is read back by position, so writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class SOSReview(
    val totalTime: String = "",
    val totalCompleted: String = "",
    val avgStartDistress: String = "",
    val avgEndDistress: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalTime)
        parcel.writeString(totalCompleted)
        parcel.writeString(avgStartDistress)
        parcel.writeString(avgEndDistress)
    }

    companion object CREATOR : Parcelable.Creator<SOSReview> {
        /**
         * The strings are read in the order writeToParcel wrote them. The !! would throw on a null
         * string, but writeToParcel writes none because all four fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): SOSReview = SOSReview(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SOSReview?> = arrayOfNulls(size)
    }
}
