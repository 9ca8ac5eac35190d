/*
 * Pairs an enabled flag with a list of exposure tiles and parcels them as an int flag, an int
 * count, then each tile in order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ERPExercises(
    val enabled: Boolean = false,
    val exposures: List<ExposureTile> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (enabled) 1 else 0)
        // The count comes before the tiles so the creator's repeat knows how many ExposureTile
        // entries follow. An empty list writes just 0.
        parcel.writeInt(exposures.size)
        exposures.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ERPExercises> {
        override fun createFromParcel(parcel: Parcel): ERPExercises {
            return ERPExercises(
                (parcel.readInt() != 0),
                ArrayList<ExposureTile>().apply { repeat(parcel.readInt()) { add(ExposureTile.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<ERPExercises?> {
            return arrayOfNulls(size)
        }
    }
}
