/*
 * Bundles a trigger with its obsession ID, its normal and SOS anxiety ratings, and its lists of
 * exposures and messages into one Parcelable. Scalar fields are written first, then each list as a
 * count followed by its elements, and each element writes itself through its own writeToParcel.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TriggerHierarchy(val obsessionID: String = "", val triggerID: String = "", val trigger: String = "",
    val anxiety: Int = 0, val sosAnxiety: Int = 0, val defaultID: String = "",
    var exposures: List<Exposure> = ArrayList(), var messages: List<Message> = ArrayList()): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(obsessionID)
        parcel.writeString(triggerID)
        parcel.writeString(trigger)
        parcel.writeInt(anxiety)
        parcel.writeInt(sosAnxiety)
        parcel.writeString(defaultID)
        // The size prefix tells createFromParcel how many exposures to read: a size of 2 makes the
        // range 1..2 read two, and 0 gives the empty range 1..0, which reads none.
        parcel.writeInt(exposures.size)
        exposures.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(messages.size)
        messages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TriggerHierarchy> {
        override fun createFromParcel(parcel: Parcel): TriggerHierarchy {
            return TriggerHierarchy(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                (1..parcel.readInt()).map { Exposure.CREATOR.createFromParcel(parcel) },
                (1..parcel.readInt()).map { Message.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<TriggerHierarchy?> {
            return arrayOfNulls(size)
        }
    }
}
