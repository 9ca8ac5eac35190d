/*
 * Parcelable record of one SOS episode. writeToParcel lays the fields down in a fixed order, and
 * CREATOR reads them back in that same order, so the two must change together. Obsession, Trigger
 * and Compulsion write into the same parcel with no size marker, so each must read exactly what it
 * wrote.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class SOSEpisode(
        val sosID: String = "",
        val sosDateUTC: String = "",
        val sosType: String = "",
        val obsession: Obsession = Obsession(),
        val trigger: Trigger = Trigger(),
        val compulsion: Compulsion? = Compulsion(),
        val startAnxiety: Int = 0,
        val endAnxiety: Int = 0,
        val elapsedTime: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sosID)
        parcel.writeString(sosDateUTC)
        parcel.writeString(sosType)
        // Nested objects are written inline, so a mismatch in any of them shifts every later read.
        obsession.writeToParcel(parcel, flags)
        trigger.writeToParcel(parcel, flags)
        // A leading 0/1 marks whether a compulsion follows
        if (compulsion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            compulsion.writeToParcel(parcel, flags)
        }
        parcel.writeInt(startAnxiety)
        parcel.writeInt(endAnxiety)
        parcel.writeInt(elapsedTime)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SOSEpisode> {

            // Assumes a parcel written by writeToParcel; the !! calls throw if a string slot holds
            // null.
            override fun createFromParcel(parcel: Parcel) = SOSEpisode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Obsession.CREATOR.createFromParcel(parcel),
                    Trigger.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Compulsion.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )


            override fun newArray(size: Int): Array<SOSEpisode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
