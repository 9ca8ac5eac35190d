/*
 * Holds a post video's aspect ratio, preview image url and video url, parsed from JSON with
 * defaults for absent keys and passed as a Parcelable whose read and write orders must match.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject
import timber.log.Timber

@Keep
data class PostVideo(
    var aspect_ratio: Double  = 1.0,
    var image_url: String = "",
    var url: String = "") : Parcelable {

    @Keep
    constructor(jsonData: JSONObject) : this() {
        try {
            // getDouble also accepts a numeric string such as "1.5", but it throws on non-numeric
            // text, which sends control to the catch with the remaining fields left at their
            // defaults.
            aspect_ratio = if (jsonData.isNull("aspect_ratio")) 1.0 else jsonData.getDouble("aspect_ratio")
            image_url = if (jsonData.isNull("image_url")) "" else jsonData.getString("image_url")
            url = if (jsonData.isNull("url")) "" else jsonData.getString("url")
        } catch (t: Throwable) {
            Timber.e("Post Could not parse malformed JSON: $jsonData")
            PostVideo()
        }
    }

    @Keep
    override fun describeContents(): Int {
        return 0
    }

    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The fields are written as double, image_url, url, and createFromParcel reads them back
        // in that order.
        parcel.writeDouble(aspect_ratio)
        parcel.writeString(image_url)
        parcel.writeString(url)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<PostVideo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PostVideo(
                readDouble(),
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostVideo?> {
            return arrayOfNulls(size)
        }
    }
}
