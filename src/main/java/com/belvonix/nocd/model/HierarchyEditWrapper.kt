/*
 * Makes an int type tag plus one untyped payload Parcelable so the pair can be passed through a
 * Parcel. writeToParcel and CREATOR must use the same field order: the int first, then the value.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable

data class HierarchyEditWrapper(val type: Int = 0, val data: Any? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeValue(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HierarchyEditWrapper> = object : Parcelable.Creator<HierarchyEditWrapper> {
            override fun createFromParcel(parcel: Parcel): HierarchyEditWrapper {
                // readValue uses this class's loader so Parcelable payloads can be rebuilt; the
                // payload must be a type Parcel.writeValue supports.
                return HierarchyEditWrapper(parcel.readInt(), parcel.readValue(HierarchyEditWrapper::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<HierarchyEditWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
