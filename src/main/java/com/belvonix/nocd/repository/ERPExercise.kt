/*
 * Holds one recorded exercise and flattens it into an Android Parcel. writeToParcel writes the
 * three strings, then the nested obsession, trigger and exposure, then the two anxiety ints, then
 * a count followed by each anxiety record. The creator reads everything back in that same order,
 * so both sides must change together.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ERPExercise(
    val exerciseID: String = "",
    val exerciseDateUTC: String = "",
    val elapsedTime: String = "",
    val obsession: Obsession = Obsession(),
    val trigger: Trigger = Trigger(),
    val exposure: Exposure = Exposure(),
    val startAnxiety: Int = 0,
    val endAnxiety: Int = 0,
    val intensities: List<AnxietyRecord> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exerciseID)
        parcel.writeString(exerciseDateUTC)
        parcel.writeString(elapsedTime)
        obsession.writeToParcel(parcel, flags)
        trigger.writeToParcel(parcel, flags);
        exposure.writeToParcel(parcel, flags)
        parcel.writeInt(startAnxiety)
        parcel.writeInt(endAnxiety)
        // The size goes first so the creator knows how many records follow. For example, two
        // records write 2 and then both entries, and on reading, repeat(2) adds two records.
        parcel.writeInt(intensities.size)
        intensities.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ERPExercise> {
        override fun createFromParcel(parcel: Parcel): ERPExercise {
            // Arguments are read by position, so their order must mirror writeToParcel exactly.
            // Each !! throws if a string slot reads back as null.
            return ERPExercise(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Obsession.createFromParcel(parcel),
                Trigger.createFromParcel(parcel),
                Exposure.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                ArrayList<AnxietyRecord>().apply { repeat(parcel.readInt()) { add(AnxietyRecord.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<ERPExercise?> {
            return arrayOfNulls(size)
        }
    }
}
