/*
 * Wraps a mutable list of DefaultObsession so the whole list travels in one Parcel, with each
 * item's three strings handled by DefaultObsession's own write and CREATOR.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultObsessions(
    val defaultObsessions: MutableList<DefaultObsession> = mutableListOf()
) : Parcelable {

    // Written as a count followed by each obsession, without per-item null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultObsessions.size)
        for (obsession in defaultObsessions) {
            // Items sit back to back, so each read must consume exactly the three strings written
            // here.
            obsession.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultObsessions> {
        override fun createFromParcel(parcel: Parcel): DefaultObsessions {
            val count = parcel.readInt()
            // Presized to the count: two obsessions arrive as 2 followed by six strings, giving
            // two reads; a negative count makes this constructor throw IllegalArgumentException.
            val list = ArrayList<DefaultObsession>(count)
            repeat(count) {
                list.add(DefaultObsession.CREATOR.createFromParcel(parcel))
            }
            return DefaultObsessions(list)
        }

        override fun newArray(size: Int): Array<DefaultObsessions?> {
            return arrayOfNulls(size)
        }
    }
}
