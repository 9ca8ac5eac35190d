/*
 * Wraps a single message ID string so it can travel in a Parcel, written and read back as one
 * string.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class MessageID(val messageID: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageID> {
        /**
         * Reads back the one string that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): MessageID {
            return MessageID(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessageID?> {
            return arrayOfNulls(size)
        }
    }
}
