/*
 * Holds five strings that say where an asset can be fetched and how it is encrypted, with a
 * hand-written Parcelable implementation so it can be passed through parcels.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AssetLocation(
    val assetID: String = "", val signedUrl: String = "", val encryptionKey: String = "",
    val encryptionMD5: String = "", val encryptionMode: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetLocation> {
            override fun createFromParcel(parcel: Parcel): AssetLocation {
                parcel.run {
                    // Reads the five strings in the same order writeToParcel writes them, so both
                    // sides must change together. If a null string comes back, the !! throws a
                    // NullPointerException.
                    return AssetLocation(
                        readString()!!, readString()!!, readString()!!, readString()!!, readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<AssetLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetID)
        out.writeString(signedUrl)
        out.writeString(encryptionKey)
        out.writeString(encryptionMD5)
        out.writeString(encryptionMode)
    }
}
