/*
 * Groups a trigger with its exposures and its ERP and SOS reviews into one Parcelable summary,
 * written as the nested parts in sequence with no separators between them.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable

data class TriggerSummaryData(val trigger: Trigger = Trigger(), val exposures: List<Exposure> = ArrayList(),
        val erpReview: ERPReview = ERPReview(), val sosReview: SOSReview = SOSReview()): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        trigger.writeToParcel(dest, flags)
        dest.writeInt(exposures.size)
        exposures.forEach { it.writeToParcel(dest, flags) }
        erpReview.writeToParcel(dest, flags)
        sosReview.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TriggerSummaryData> {
            // Reads the nested parts in the exact order writeToParcel wrote them, since the Parcel
            // holds no field names; the exposure count read here is the size written just after
            // the trigger.
            override fun createFromParcel(parcel: Parcel) = TriggerSummaryData(
                Trigger.CREATOR.createFromParcel(parcel),
                (1..parcel.readInt()).map { Exposure.CREATOR.createFromParcel(parcel) },
                ERPReview.CREATOR.createFromParcel(parcel),
                SOSReview.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<TriggerSummaryData?> = arrayOfNulls(size)
        }
    }
}
