/*
 * Holds two flags for an onboarding tab, both true by default. They pass through a Parcel as two
 * ints, enabled first and then completed.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class OnboardingEntryTab(val enabled: Boolean = true, val completed: Boolean = true) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingEntryTab> = object : Parcelable.Creator<OnboardingEntryTab> {
            override fun createFromParcel(parcel: Parcel): OnboardingEntryTab {
                // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel
                // writes. For example, enabled=false and completed=true are written as 0 then 1
                // and read back the same.
                val enabled = parcel.readInt() != 0
                val completed = parcel.readInt() != 0
                return OnboardingEntryTab(enabled, completed)
            }

            override fun newArray(size: Int): Array<OnboardingEntryTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (completed) 1 else 0)
    }
}
