/*
 * Holds a linked page's aspect ratio, description, image public id, title and url. It is parsed
 * from a JSON object and passed between Android components as a Parcelable, with writeToParcel and
 * createFromParcel sharing one field order.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject
import timber.log.Timber

@Keep
data class PostLink(
    var aspect_ratio: Double = 1.0,
    var description : String = "",
    var image_public_id : String = "",
    var title: String = "",
    var url: String = "") : Parcelable {

    @Keep
    constructor(jsonData: JSONObject) : this() {
        // A missing or null key falls back to 1.0 or an empty string; a getter that throws stops
        // parsing, leaves the later fields at their defaults and logs the JSON.
        try {
            aspect_ratio = if(jsonData.isNull("aspect_ratio")) 1.0 else jsonData.getDouble("aspect_ratio")
            description = if(jsonData.isNull("description")) "" else jsonData.getString("description")
            image_public_id = if(jsonData.isNull("image_public_id")) "" else jsonData.getString("image_public_id")
            title = if(jsonData.isNull("title")) "" else jsonData.getString("title")
            url = if(jsonData.isNull("url")) "" else jsonData.getString("url")
        } catch (t: Throwable) {
            Timber.e("Post Could not parse malformed JSON: $jsonData")
            PostLink()
        }
    }

    @Keep
    override fun describeContents(): Int {
        return 0
    }

    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(aspect_ratio)
        parcel.writeString(description)
        parcel.writeString(image_public_id)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<PostLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The reads follow the write order exactly, and the non-null assertions hold because
            // writeToParcel only writes the non-null String fields.
            PostLink(
                readDouble(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostLink?> {
            return arrayOfNulls(size)
        }
    }
}
