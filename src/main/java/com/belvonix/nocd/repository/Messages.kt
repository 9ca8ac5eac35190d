/*
 * Parcels a list of Message records as a count followed by each message in list order, and
 * rebuilds the list by reading that many messages back.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Messages(val preventionMessages: MutableList<Message> = mutableListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come first because the reader uses it to know how many Message records
        // follow; an empty list writes just 0.
        parcel.writeInt(preventionMessages.size)
        preventionMessages.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Messages> {
        override fun createFromParcel(parcel: Parcel): Messages {
            val size = parcel.readInt()
            val preventionMessages = ArrayList<Message>(size)
            for (i in 0 until size) {
                preventionMessages.add(Message.CREATOR.createFromParcel(parcel))
            }
            return Messages(preventionMessages)
        }

        override fun newArray(size: Int): Array<Messages?> {
            return arrayOfNulls(size)
        }
    }
}
