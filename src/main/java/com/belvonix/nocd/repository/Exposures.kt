/*
 * Wraps a list of exposures so the whole list can cross a Parcel, written as a count followed by
 * each element in list order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Exposures(
    val exposures: List<Exposure> = ArrayList()
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(exposures.size)

        for( ex in exposures )
        {
            ex.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Exposures> {
        override fun createFromParcel(parcel: Parcel): Exposures
        {
            // The leading count sets how many nested exposures to read: for a count of 3 the loop
            // reads three in a row, and zero yields an empty list.
            val exSize = parcel.readInt()
            val exposures = ArrayList<Exposure>(exSize)

            for(i in 0 until exSize)
            {
                exposures.add(Exposure.CREATOR.createFromParcel(parcel))
            }

            return Exposures(exposures)
        }

        override fun newArray(size: Int): Array<Exposures?>
        {
            return arrayOfNulls(size)
        }
    }
}
