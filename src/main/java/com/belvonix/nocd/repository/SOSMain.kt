/*
 * Parcelable holder for whether therapy onboarding is done, defaulting to true, stored in the
 * parcel as a single int.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class SOSMain(
        val therapyOnboardingCompleted: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an int: true writes 1 and false writes 0.
        parcel.writeInt(if (therapyOnboardingCompleted) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SOSMain> {

            override fun createFromParcel(parcel: Parcel): SOSMain {
                return SOSMain(
                        therapyOnboardingCompleted = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SOSMain?> {
                return arrayOfNulls(size)
            }
        }
    }
}
