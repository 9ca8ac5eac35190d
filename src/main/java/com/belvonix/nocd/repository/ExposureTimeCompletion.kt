/*
 * Holds totals for completed exposure practice, the time plus average distress before and after,
 * and passes them through a Parcel as one int followed by two doubles.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureTimeCompletion
(
    var totalERPTime: Int = 0, //time used for erp
    var avgDistressBefore: Double = 0.0, //average distress before
    var avgDistressAfter: Double = 0.0 //average distress after
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // The order must match createFromParcel's reads, because swapping the two doubles would
    // silently exchange the before and after values.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(totalERPTime)
        parcel.writeDouble(avgDistressBefore)
        parcel.writeDouble(avgDistressAfter)
    }

    companion object CREATOR : Parcelable.Creator<ExposureTimeCompletion>
    {
        override fun createFromParcel(parcel: Parcel): ExposureTimeCompletion
        {
            return ExposureTimeCompletion(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ExposureTimeCompletion?>
        {
            return arrayOfNulls(size)
        }
    }
}
