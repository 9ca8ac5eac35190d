/*
 * Carries an id, title, description and integer drawable value that can be passed between Android
 * components as a Parcelable. writeToParcel and the CREATOR companion must handle the fields in
 * the same order.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable

data class ChoiceDrawableTitleDescription(
        val id: String = "",
        val title: String = "",
        val description: String = "",
        val drawable: Int = 0
) : Parcelable {

    /**
     * Fields are written in constructor order: three strings, then the int. createFromParcel reads
     * them back in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(drawable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChoiceDrawableTitleDescription> {
        /**
         * Reads must mirror writeToParcel; reordering either side would swap fields or misread the
         * int. The !! assertions throw if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): ChoiceDrawableTitleDescription {
            return ChoiceDrawableTitleDescription(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChoiceDrawableTitleDescription?> {
            return arrayOfNulls(size)
        }
    }
}
