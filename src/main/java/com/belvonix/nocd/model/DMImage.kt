/*
 * Builds an image module record from a JSON response by reading fields from its nested "data"
 * object. A field that is absent or null keeps its constructor default: -1 for ids, empty strings
 * for text and 1.0 for aspect ratio. If parsing throws, the error is logged and swallowed, so the
 * caller gets an instance holding only the fields set before the failure.
 */
package com.belvonix.nocd.model

import org.json.JSONObject

import timber.log.Timber

data class DMImage(
        override var id: Int = -1,
        override var dynamic_module_id: Int = -1,
        override var post_id: Int = -1,
        var message: String = "",
        var link_url: String = "",
        var image_url: String = "",
        var image_public_id: String = "",
        var aspect_ratio: Double = 1.0
) : DMGeneric() {

    /**
     * Delegates to the no-arg constructor first, so every property starts at its default before
     * any JSON value overwrites it.
     */
    constructor(jsonObject: JSONObject) : this() {
        Timber.d(jsonObject.toString())
        try {
            // A missing "data" object throws here, and the catch leaves every field at its
            // default.
            val jsonData = jsonObject.getJSONObject("data")
            val value = DMGeneric(jsonObject)
            // In org.json, isNull is true both for a missing key and for an explicit JSON null, so
            // either case keeps the default.
            if (!jsonData.isNull("id"))
                this.id = jsonData.getInt("id")
            if (!jsonData.isNull("dynamic_module_id"))
                this.dynamic_module_id = jsonData.getInt("dynamic_module_id")
            if (!jsonData.isNull("post_id"))
                this.post_id = jsonData.getInt("post_id")
            if (!jsonData.isNull("message"))
                this.message = jsonData.getString("message")
            if (!jsonData.isNull("link_url"))
                this.link_url = jsonData.getString("link_url")
            if (!jsonData.isNull("image_url"))
                this.image_url = jsonData.getString("image_url")
            if (!jsonData.isNull("image_public_id"))
                this.image_public_id = jsonData.getString("image_public_id")
            // A null or missing ratio sets 1.0 again, while {"aspect_ratio": 1.5} gives 1.5.
            if (jsonData.isNull("aspect_ratio"))
                this.aspect_ratio = 1.0
            else
                this.aspect_ratio = jsonData.getDouble("aspect_ratio")

        } catch (e: Throwable) {
            Timber.e("DMImage Could not parse malformed JSON: $jsonObject")
            SearchResult()
        }

    }
}
