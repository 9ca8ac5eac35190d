/*
 * Bundles an Exposure with an ERPReview and parcels them back to back. It delegates the work to
 * each type's own writeToParcel and CREATOR.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureSummary(
    val exposure: Exposure = Exposure(),
    val erpReview: ERPReview = ERPReview(),
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Exposure must be written first, because createFromParcel reads the two in that order
        // with no marker between them.
        exposure.writeToParcel(parcel, flags)
        erpReview.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureSummary> {
            override fun createFromParcel(parcel: Parcel) = ExposureSummary(
                Exposure.CREATOR.createFromParcel(parcel),
                ERPReview.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ExposureSummary>(size)
        }
    }
}
