/*
 * Wraps a single trigger ID string so it can be passed through a Parcel on its own.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TriggerID (val triggerID: String): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(triggerID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TriggerID> {
            override fun createFromParcel(parcel: Parcel) = TriggerID(parcel.readString()!!)
            override fun newArray(size: Int): Array<TriggerID?> = arrayOfNulls(size)
        }
    }
}
