/*
 * Parcels a list of Motivation records as a count followed by each item, and reads that many items
 * back into a new list.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Motivations(val motivations: MutableList<Motivation> = mutableListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(motivations.size)
        motivations.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Motivations> {
        override fun createFromParcel(parcel: Parcel): Motivations {
            // The count read here drives the loop, and each createFromParcel call advances past
            // one Motivation's three fields, so after 2 items the parcel sits past six values.
            val size = parcel.readInt()
            val motivations = ArrayList<Motivation>(size)
            for (i in 0 until size) {
                motivations.add(Motivation.CREATOR.createFromParcel(parcel))
            }
            return Motivations(motivations)
        }

        override fun newArray(size: Int): Array<Motivations?> {
            return arrayOfNulls(size)
        }
    }
}
