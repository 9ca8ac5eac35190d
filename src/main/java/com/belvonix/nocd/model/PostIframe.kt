package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject
import timber.log.Timber

/**
 * post_type_data of an "iframe" post: a preview image and the page the iframe shows.
 */
@Keep
data class PostIframe(
    var aspect_ratio: Double? = null,
    var image_url: String = "",
    var url: String = "") : Parcelable {

    @Keep
    constructor(jsonData: JSONObject) : this() {
        try {
            aspect_ratio = if (jsonData.isNull("aspect_ratio")) null else jsonData.getDouble("aspect_ratio")
            image_url = if (jsonData.isNull("image_url")) "" else jsonData.getString("image_url")
            url = if (jsonData.isNull("url")) "" else jsonData.getString("url")
        } catch (t: Throwable) {
            Timber.e("Post Could not parse malformed JSON: $jsonData")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(aspect_ratio)
        parcel.writeString(image_url)
        parcel.writeString(url)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<PostIframe> {
        override fun createFromParcel(parcel: Parcel) = PostIframe(
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PostIframe?> = arrayOfNulls(size)
    }
}
