/*
 * Parcels an enabled flag and a list of Obsession records: the flag as 1 or 0, then the count,
 * then each obsession through its own writer, read back in that same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class MyHierarchies(val enabled: Boolean, val obsessions: MutableList<Obsession> = mutableListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(obsessions.size)
        obsessions.forEach { obsession ->
            obsession.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyHierarchies> {
        override fun createFromParcel(parcel: Parcel): MyHierarchies {
            // Reads the flag and the count first, matching the write order; the loop then depends
            // on Obsession's reader consuming exactly what its writer wrote.
            val enabled = parcel.readInt() != 0
            val size = parcel.readInt()
            val obsessions = ArrayList<Obsession>(size)
            for (i in 0 until size) {
                obsessions.add(Obsession.CREATOR.createFromParcel(parcel))
            }
            return MyHierarchies(enabled, obsessions)
        }

        override fun newArray(size: Int): Array<MyHierarchies?> {
            return arrayOfNulls(size)
        }
    }
}
