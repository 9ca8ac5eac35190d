/*
 * Holds an Exposure and an ERPReview with the same layout and parcel format as ExposureSummary.
 * Both are written through their own writeToParcel methods.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureSummaryData(
    val exposure: Exposure = Exposure(),
    val erpReview: ERPReview = ERPReview(),
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        exposure.writeToParcel(parcel, flags)
        erpReview.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureSummaryData> {
            // Exposure.CREATOR consumes exactly the seven values Exposure writes, so
            // ERPReview.CREATOR starts reading right after them.
            override fun createFromParcel(parcel: Parcel) = ExposureSummaryData(
                Exposure.CREATOR.createFromParcel(parcel),
                ERPReview.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ExposureSummaryData>(size)
        }
    }
}
