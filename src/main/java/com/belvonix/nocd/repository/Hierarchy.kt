/*
 * Parcels a list of obsession hierarchies as a size prefix followed by each entry written by its
 * own writeToParcel, and rebuilds the list in that order.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Hierarchy(
    val obsessions: List<ObsessionHierarchy> = ArrayList()
): Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(obsessions.size)

        for( obs in obsessions )
        {
            obs.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Hierarchy> {
        override fun createFromParcel(parcel: Parcel): Hierarchy
        {
            // The size must be read before the entries, because each entry is read in line and
            // nothing else marks where the list ends.
            val obsSize = parcel.readInt()
            val obsessions = ArrayList<ObsessionHierarchy>(obsSize)

            for(i in 0 until obsSize)
            {
                obsessions.add(ObsessionHierarchy.CREATOR.createFromParcel(parcel))
            }

            return Hierarchy(obsessions)
        }

        override fun newArray(size: Int): Array<Hierarchy?>
        {
            return arrayOfNulls(size)
        }
    }
}
