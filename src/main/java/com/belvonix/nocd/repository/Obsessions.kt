/*
 * Passes a mutable list of Obsession records through a Parcel as a count followed by each record
 * in order. It reuses Obsession's own writeToParcel and CREATOR, so both sides must keep the same
 * order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Obsessions(val obsessions : MutableList<Obsession> = mutableListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(obsessions.size)
        for(rec in obsessions) {
            rec.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Obsessions> = object : Parcelable.Creator<Obsessions> {
            override fun createFromParcel(parcel: Parcel): Obsessions {
                val size = parcel.readInt()
                // Calls the creator once per index, in order, so each call reads the next record.
                // A size of 0 gives an empty list.
                val obsessions : MutableList<Obsession> = MutableList(size, { _ -> Obsession.CREATOR.createFromParcel(parcel)})
                return Obsessions(obsessions)
            }

            override fun newArray(size: Int): Array<Obsessions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
