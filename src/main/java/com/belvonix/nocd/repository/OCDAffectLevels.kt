/*
 * Lets a list of OCDAffectLevel values cross an Android Parcel: writeToParcel writes the count and
 * then each element, and CREATOR reads the count and rebuilds that many elements in the same
 * order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class containing OCD affect list
 */
data class OCDAffectLevels(val levels: MutableList<OCDAffectLevel> = mutableListOf()) :
    Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The leading count tells createFromParcel how many elements to read; an empty list writes
        // only 0.
        out.writeInt(levels.size)
        for (elem in levels) {
            elem.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<OCDAffectLevels> {
            override fun createFromParcel(parcel: Parcel): OCDAffectLevels {
                val size = parcel.readInt()
                val list = ArrayList<OCDAffectLevel>(size)
                for (i in 0 until size) {
                    list.add(OCDAffectLevel.CREATOR.createFromParcel(parcel))
                }
                return OCDAffectLevels(list)
            }

            override fun newArray(size: Int) = arrayOfNulls<OCDAffectLevels?>(size)
        }
    }
}
