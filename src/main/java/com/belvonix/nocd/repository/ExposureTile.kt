/*
 * Carries one exercise tile's state between Android components as a Parcelable: a nested exposure,
 * daily progress, last-session details and a completion summary. writeToParcel flattens these into
 * one stream, and the CREATOR companion rebuilds them by reading in the same order, so both must
 * change together.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class ExposureTile(
    var exposure: Exposure = Exposure(),
    var dayProgress: Int = 0, // progress towards daily goal
    var dayGoal: Int = 1, // user's daily goal for this exercise
    var lastAnxiety: Int = 0,
    var lastExerciseDuration: Int = 0,
    var lastExerciseTime: String = "",
    var totalSessions: Int = 0, // total number of completions
    var colorID: Int = 0,
    var displayRecordingPrompt: Boolean = false,
    var completionSummary: ExposureTimeCompletion = ExposureTimeCompletion()
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // The nested objects write inline, so this order is the format: exposure, seven scalar values,
    // the flag, then the summary.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        exposure.writeToParcel(parcel, flags)
        parcel.writeInt(dayProgress)
        parcel.writeInt(dayGoal)
        parcel.writeInt(lastAnxiety)
        parcel.writeInt(lastExerciseDuration)
        parcel.writeString(lastExerciseTime)
        parcel.writeInt(totalSessions)
        parcel.writeInt(colorID)
        // The Boolean is stored as an int, true as 1 and false as 0.
        parcel.writeInt(if (displayRecordingPrompt) 1 else 0)
        completionSummary.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ExposureTile>
    {
        override fun createFromParcel(parcel: Parcel): ExposureTile
        {
            // Arguments are read by position, and the !! makes a null string here throw instead of
            // building a tile.
            return ExposureTile(
                Exposure.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                ExposureTimeCompletion.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExposureTile?>
        {
            return arrayOfNulls(size)
        }
    }
}
