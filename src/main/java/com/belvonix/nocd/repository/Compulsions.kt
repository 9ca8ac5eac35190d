/*
 * Parcels a list of Compulsion records as a length prefix followed by each record's own fields,
 * and CREATOR reads them back into a list of the same size.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Compulsions(
        val compulsions: List<Compulsion> = mutableListOf()
) : Parcelable {
    // The count is followed by each compulsion written in place.
    private constructor(parcel: Parcel) : this(List(parcel.readInt()) { Compulsion.CREATOR.createFromParcel(parcel) })

    /**
     * The size goes first so reading knows how many records follow; an empty list writes only a
     * zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(compulsions.size)
        compulsions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Compulsions> {
            override fun createFromParcel(parcel: Parcel) = Compulsions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Compulsions>(size)
        }
    }
}
