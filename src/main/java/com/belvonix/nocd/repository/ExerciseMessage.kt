/*
 * Holds the fields of one exercise message and moves them through an Android Parcel. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must handle the seven fields
 * in the same order: strings first, with a boolean after the message ID and another after the
 * message text.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExerciseMessage(val exposureID: String = "",
              val messageID: String = "",
              val hidden: Boolean = false,
              val title: String = "",
              val message: String = "",
              val isSystemMessage: Boolean = false,
              val messageType: String = ""
) : Parcelable {
    /**
     * Each readString result is asserted non-null, so a null string in the parcel throws here
     * instead of reaching a field. Any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureID)
        parcel.writeString(messageID)
        // Booleans are stored as 1 or 0.
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(if (isSystemMessage) 1 else 0)
        parcel.writeString(messageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseMessage> {
        override fun createFromParcel(parcel: Parcel): ExerciseMessage {
            return ExerciseMessage(parcel)
        }

        override fun newArray(size: Int): Array<ExerciseMessage?> {
            return arrayOfNulls(size)
        }
    }
}
