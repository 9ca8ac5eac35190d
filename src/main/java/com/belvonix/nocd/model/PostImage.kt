/*
 * Holds one post image's aspect ratio, public id, url and link. It is built from a JSON object,
 * either directly or through the Fuel deserializer from a response body, and passed between
 * Android components as a Parcelable whose write and read orders must match.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONObject
import timber.log.Timber

@Keep
data class PostImage(
    var aspect_ratio: Double = 1.0,
    var image_public_id : String = "",
    var url: String = "",
    var link: String = "") : Parcelable {

    @Keep
    constructor(jsonData: JSONObject) : this() {
        // isNull is true for a missing key or a JSON null, so either case gives the default; if a
        // getter throws, fields set before it keep their parsed values and later ones keep their
        // defaults.
        try {
            aspect_ratio = if (jsonData.isNull("aspect_ratio")) 1.0 else jsonData.getDouble("aspect_ratio")
            image_public_id = if (jsonData.isNull("image_public_id")){
                ""
            } else {
                jsonData.getString("image_public_id")
            }
            url = if (jsonData.isNull("url")) ""  else jsonData.getString("url")
            link = if (jsonData.isNull("link")) "" else jsonData.getString("link")
        } catch (t: Throwable) {
            Timber.e("Post Could not parse malformed JSON: $jsonData")
            PostImage()
        }
    }

    @Keep
    override fun describeContents(): Int {
        return 0
    }

    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is aspect_ratio, image_public_id, url, link, and createFromParcel reads in
        // exactly this order.
        parcel.writeDouble(aspect_ratio)
        parcel.writeString(image_public_id)
        parcel.writeString(url)
        parcel.writeString(link)
    }

    @Keep
    class Deserializer : ResponseDeserializable<PostImage> {
        /**
         * A body that is not a JSON object throws from JSONObject here, before the constructor's
         * catch can run.
         */
        override fun deserialize(content: String) = PostImage(JSONObject(content))
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<PostImage> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PostImage(
                readDouble(),
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostImage?> {
            return arrayOfNulls(size)
        }
    }
}
