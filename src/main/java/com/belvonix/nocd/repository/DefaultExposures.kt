/*
 * Wraps a mutable list of DefaultExposure so the whole list travels in one Parcel, with each
 * item's fields handled by DefaultExposure's own write and CREATOR.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultExposures(
    val defaultExposures: MutableList<DefaultExposure> = mutableListOf()
) : Parcelable {

    // Written as a count followed by each exposure, without per-item null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultExposures.size)
        for (exposure in defaultExposures) {
            // Items sit back to back, so each read must consume exactly the strings
            // DefaultExposure wrote.
            exposure.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultExposures> {
        override fun createFromParcel(parcel: Parcel): DefaultExposures {
            val count = parcel.readInt()
            // Presized to the count: two exposures arrive as 2 followed by four strings, giving
            // two reads; a negative count makes this constructor throw IllegalArgumentException.
            val list = ArrayList<DefaultExposure>(count)
            repeat(count) {
                list.add(DefaultExposure.CREATOR.createFromParcel(parcel))
            }
            return DefaultExposures(list)
        }

        override fun newArray(size: Int): Array<DefaultExposures?> {
            return arrayOfNulls(size)
        }
    }
}
