/*
 * Holds an obsession with its TriggerHierarchy and Compulsion lists and carries the whole tree
 * through an Android Parcel. writeToParcel writes the scalar fields, then each list as a size
 * followed by its elements; createFromParcel reads that same sequence, handing elements to each
 * type's CREATOR, so both sides must change together or every later read shifts.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Obsession class contains a list of Trigger and a list of Compulsion.
 */
data class ObsessionHierarchy (val type: Int = 0, val obsessionID: String = "", val obsession: String = "",
                               val defaultID: String = "",
                               val subtypeID: String = "",
                               val useTriggerSOSAnxiety: Boolean = false,
                               var triggers: MutableList<TriggerHierarchy> = mutableListOf(),
                               var compulsions: MutableList<Compulsion> = mutableListOf())
: Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(obsessionID)
        out.writeString(obsession)
        out.writeString(defaultID)
        out.writeString(subtypeID)
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if(useTriggerSOSAnxiety) 1 else 0)
        // Each list is preceded by its size so the reader knows where triggers end and compulsions
        // begin; for example, 2 triggers write 2 and then two trigger blocks.
        out.writeInt(triggers.size)
        triggers.forEach { it.writeToParcel(out, flags) }
        out.writeInt(compulsions.size)
        compulsions.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObsessionHierarchy> {
        override fun createFromParcel(parcel: Parcel): ObsessionHierarchy {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes.
            return ObsessionHierarchy(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt().let { size ->
                        ArrayList<TriggerHierarchy>(size).apply {
                            for (i in 0 until size) {
                                add(TriggerHierarchy.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<Compulsion>(size).apply {
                            for (i in 0 until size) {
                                add(Compulsion.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ObsessionHierarchy?> {
            return arrayOfNulls(size)
        }
    }
}
