/*
 * Parcels a list of DefaultCompulsion records the same way Compulsions does: an Int count, then
 * each record's strings inline, rebuilt by CREATOR in order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultCompulsions(
        val defaultCompulsions: List<DefaultCompulsion> = mutableListOf()
) : Parcelable {
    // The count is followed by each default compulsion written in place.
    private constructor(parcel: Parcel) : this(List(parcel.readInt()) { DefaultCompulsion.CREATOR.createFromParcel(parcel) })

    /**
     * Records go in place, not as Parcelables, so reading calls DefaultCompulsion.CREATOR
     * directly; two records write the count 2, then four strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultCompulsions.size)
        defaultCompulsions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultCompulsions> {
            override fun createFromParcel(parcel: Parcel) = DefaultCompulsions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DefaultCompulsions>(size)
        }
    }
}
