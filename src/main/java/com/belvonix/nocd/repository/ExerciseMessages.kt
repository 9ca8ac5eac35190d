/*
 * Wraps a list of ExerciseMessage values so the whole list can cross an Android Parcel.
 * writeToParcel stores the count and then each message inline, and the Parcel constructor reads
 * the count to rebuild that many messages.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExerciseMessages(val exerciseMessages: List<ExerciseMessage> = mutableListOf<ExerciseMessage>()): Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ExerciseMessage.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciseMessages.size)
        for (message in exerciseMessages) {
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseMessages> {
        override fun createFromParcel(parcel: Parcel): ExerciseMessages {
            return ExerciseMessages(parcel)
        }

        override fun newArray(size: Int): Array<ExerciseMessages?> {
            return arrayOfNulls(size)
        }
    }
}
