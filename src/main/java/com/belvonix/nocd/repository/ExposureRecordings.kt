/*
 * Parcels a list of ExposureRecording values as a count followed by each element's own two
 * strings. It then rebuilds the list from that count.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureRecordings(
    val recordings: List<ExposureRecording> = ArrayList<ExposureRecording>()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many elements to read. For an empty list only
        // the 0 is written.
        parcel.writeInt(recordings.size)
        recordings.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExposureRecordings> {
            override fun createFromParcel(parcel: Parcel): ExposureRecordings {
                val count = parcel.readInt()
                return ExposureRecordings(
                    (0 until count).map {
                        ExposureRecording.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<ExposureRecordings>(size)
        }
    }
}
