/*
 * Wraps a mutable list of DefaultTrigger so the whole list travels in one Parcel, with each item's
 * fields handled by DefaultTrigger's own write and CREATOR.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class DefaultTriggers(
    val defaultTriggers: MutableList<DefaultTrigger> = mutableListOf()
) : Parcelable {

    // Written as a count followed by each trigger, without per-item null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultTriggers.size)
        for (trigger in defaultTriggers) {
            // Items sit back to back, so each read must consume exactly the strings DefaultTrigger
            // wrote.
            trigger.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultTriggers> {
        override fun createFromParcel(parcel: Parcel): DefaultTriggers {
            val count = parcel.readInt()
            // Presized to the count: two triggers arrive as 2 followed by four strings, giving two
            // reads; a negative count makes this constructor throw IllegalArgumentException.
            val list = ArrayList<DefaultTrigger>(count)
            repeat(count) {
                list.add(DefaultTrigger.CREATOR.createFromParcel(parcel))
            }
            return DefaultTriggers(list)
        }

        override fun newArray(size: Int): Array<DefaultTriggers?> {
            return arrayOfNulls(size)
        }
    }
}
