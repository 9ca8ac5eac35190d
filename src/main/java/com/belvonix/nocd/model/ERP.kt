/*
 * Holds one exposure summary plus daily progress, goal and last anxiety and duration values, and
 * packs them into an Android Parcel. Writing and reading share one fixed field order: the summary
 * first, then four ints.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable

import com.belvonix.nocd.repository.ExposureSummary

data class ERP(
    var exposureSummary: ExposureSummary = ExposureSummary(),
    var dayProgress: Int = 0,
    var dayGoal: Int = 1,
    var lastAnxiety: Int = 0,
    var lastExerciseDuration: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly; swapping two writes would silently swap
     * the restored values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The summary writes straight into the same parcel, so ExposureSummary.CREATOR must
            // read it back from the same position before the ints.
            exposureSummary.writeToParcel(dest, flags)
            writeInt(dayProgress)
            writeInt(dayGoal)
            writeInt(lastAnxiety)
            writeInt(lastExerciseDuration)
        }
    }

    /**
     * Reads the fields in write order and passes them positionally to the constructor, so the
     * parameter order must stay aligned with writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<ERP> {
        override fun createFromParcel(parcel: Parcel): ERP {
            return ERP(
                    ExposureSummary.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ERP?> {
            return arrayOfNulls(size)
        }
    }
}
