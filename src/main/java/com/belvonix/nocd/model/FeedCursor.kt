/*
 * Holds paging cursors for a feed: current, next and previous markers plus a count. It can be
 * filled from a JSON object, compared and hashed over all four fields, and passed between Android
 * components as a Parcelable.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import timber.log.Timber

data class FeedCursor(var current: String? = null, var next: String? = null, var prev: String? = null, var count: Int = 0) : Parcelable {
    /**
     * Missing or JSON-null keys keep the defaults of null and zero. If a getter throws, the fields
     * read before the failure stay set and the raw JSON is logged.
     */
    constructor(jsonData: JSONObject) : this() {
        try {
            if (!jsonData.isNull("current")) {
                this.current = jsonData.getString("current")
            }
            if (!jsonData.isNull("next")) {
                this.next = jsonData.getString("next")
            }
            if (!jsonData.isNull("prev")) {
                this.prev = jsonData.getString("prev")
            }
            if (!jsonData.isNull("count")) {
                this.count = jsonData.getInt("count")
            }
        } catch (e: Throwable) {
            Timber.e("FeedCursor Could not parse malformed JSON: $jsonData")
            FeedCursor()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is FeedCursor) {
            return false
        }

        if (this.current != other.current) {
            return false
        }

        if (this.next != other.next) {
            return false
        }

        if (this.prev != other.prev) {
            return false
        }

        if (this.count != other.count) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold. With all three strings null and count 5, the steps
        // give 0, 0, 0 and then 5.
        var result = current?.hashCode() ?: 0
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (prev?.hashCode() ?: 0)
        result = 31 * result + count
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: three strings, then the
        // int.
        parcel.writeString(current)
        parcel.writeString(next)
        parcel.writeString(prev)
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<FeedCursor> {
        override fun createFromParcel(parcel: Parcel): FeedCursor {
            // Reads the fields in the order writeToParcel wrote them. A null string that was
            // written comes back as null.
            return FeedCursor(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<FeedCursor?> {
            return arrayOfNulls(size)
        }
    }
}
