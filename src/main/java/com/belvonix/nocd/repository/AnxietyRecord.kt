/*
 * Pairs an anxiety value with an elapsed-seconds count and makes the pair Parcelable by hand.
 */
package com.belvonix.nocd.repository

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AnxietyRecord(
    val secondsSinceStart: Int = 0, val anxiety: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnxietyRecord> {
            override fun createFromParcel(parcel: Parcel): AnxietyRecord {
                with(parcel) {
                    // Reads the two ints in the order writeToParcel writes them, secondsSinceStart
                    // then anxiety. Changing only one side's order swaps the fields without any
                    // error.
                    return AnxietyRecord(readInt(), readInt())
                }
            }

            override fun newArray(size: Int): Array<AnxietyRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(secondsSinceStart)
            writeInt(anxiety)
        }
    }
}
