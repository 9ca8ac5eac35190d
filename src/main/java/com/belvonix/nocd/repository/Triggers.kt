/*
 * Carries a list of Trigger values through an Android Parcel. It writes the list size and then
 * each trigger, and rebuilds the list by reading them back in that same order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Triggers(
    val triggers: List<Trigger> = arrayListOf()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.run {
            // The size must come first, because createFromParcel reads it to know how many
            // triggers follow.
            writeInt(triggers.size)
            for (trigger in triggers) {
                trigger.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Triggers> {
        override fun createFromParcel(parcel: Parcel): Triggers = parcel.run {
            val triggersSize = readInt()
            val newTriggers = ArrayList<Trigger>(triggersSize)
            repeat(triggersSize) {
                newTriggers += Trigger.CREATOR.createFromParcel(this)
            }
            Triggers(newTriggers)
        }

        override fun newArray(size: Int): Array<Triggers?> = arrayOfNulls(size)
    }
}
