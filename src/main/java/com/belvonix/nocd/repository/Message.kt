/*
 * Flattens one message record into an Android Parcel and rebuilds it: five strings, then an int.
 * createFromParcel reads in exactly the order writeToParcel writes, so changing one side alone
 * shifts every later field.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class Message(
    val obsessionID: String = "",
    val triggerID: String = "",
    val messageID: String = "",
    val message: String = "",
    val header: String = "",
    val type: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(obsessionID)
        parcel.writeString(triggerID)
        parcel.writeString(messageID)
        parcel.writeString(message)
        parcel.writeString(header)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        /**
         * Every string field is non-null, so a parcel written by writeToParcel never gives
         * readString a null here.
         */
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
