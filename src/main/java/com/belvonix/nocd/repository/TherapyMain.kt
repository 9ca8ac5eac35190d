/*
 * Holds progress strings and nested onboarding tab, exercise and hierarchy objects, and writes
 * them all into one Parcel. Strings are written directly and each nested object appends its own
 * data through its writeToParcel. createFromParcel rebuilds the object in the same sequence with
 * each nested type's creator, so adding or moving a field on only one side shifts every later
 * read. newbieTasksProgress has no default value, so every constructor call must supply it.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TherapyMain(
    val nextSection: String = "",
    val newbieTasksProgress: String,
    val beginYourJourney: OnboardingEntryTab = OnboardingEntryTab(),
    val learnTherapyBasics: OnboardingEntryTab = OnboardingEntryTab(),
    val customizeTherapyProgress: String = "",
    val whatsGoingOn: OnboardingEntryTab = OnboardingEntryTab(),
    val createYourErpPlan: OnboardingEntryTab = OnboardingEntryTab(),
    var erpExercises: ERPExercises = ERPExercises(false, mutableListOf()),
    val myHierarchies: MyHierarchies = MyHierarchies(false, mutableListOf())
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextSection)
        parcel.writeString(newbieTasksProgress)
        // Nested objects are written inline with no null or type marker, so they must be read back
        // by calling their creators directly rather than through readParcelable.
        beginYourJourney.writeToParcel(parcel, flags)
        learnTherapyBasics.writeToParcel(parcel, flags)
        parcel.writeString(customizeTherapyProgress)
        whatsGoingOn.writeToParcel(parcel, flags)
        createYourErpPlan.writeToParcel(parcel, flags)
        // erpExercises is a var, so the value written is whatever it holds at the moment of
        // parceling.
        erpExercises.writeToParcel(parcel, flags)
        myHierarchies.writeToParcel(parcel, flags)
    }


    companion object CREATOR : Parcelable.Creator<TherapyMain> {
        /**
         * The argument order matches writeToParcel: string, string, tab, tab, string, tab, tab,
         * exercises, hierarchies.
         */
        override fun createFromParcel(parcel: Parcel): TherapyMain = TherapyMain(
            parcel.readString()!!,
            parcel.readString()!!,
            OnboardingEntryTab.CREATOR.createFromParcel(parcel),
            OnboardingEntryTab.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            OnboardingEntryTab.CREATOR.createFromParcel(parcel),
            OnboardingEntryTab.CREATOR.createFromParcel(parcel),
            ERPExercises.createFromParcel(parcel),
            MyHierarchies.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TherapyMain?> = arrayOfNulls(size)
    }
}
