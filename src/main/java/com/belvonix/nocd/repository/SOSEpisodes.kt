/*
 * Parcels a list of SOSEpisode objects as a count followed by each episode in order, and rebuilds
 * the list from that count.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class SOSEpisodes(
        val episodes: List<SOSEpisode> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes just 0, so the reader builds an empty list.
        parcel.writeInt(episodes.size)
        episodes.forEach{ episode ->
            episode.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SOSEpisodes> {

            override fun createFromParcel(parcel: Parcel): SOSEpisodes {
                val listSize = parcel.readInt()
                // Reads episodes in list order; a negative count makes List throw.
                val list = List<SOSEpisode>(listSize) {
                    SOSEpisode.CREATOR.createFromParcel(parcel)
                }
                return SOSEpisodes(list)
            }

            override fun newArray(size: Int): Array<SOSEpisodes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
