/*
 * Parses a message module from the "data" object of a JSON response into ids and message text.
 * Null or missing fields keep their defaults. A parse error is logged and swallowed, leaving any
 * fields already read in place.
 */
package com.belvonix.nocd.model

import org.json.JSONObject

import timber.log.Timber

data class DMMessage (
    override var id: Int = -1,
    override var dynamic_module_id: Int = -1,
    override var post_id: Int = -1,
    var message: String = ""
) : DMGeneric() {

    constructor(jsonObject: JSONObject) : this() {
        try {
            // If "data" is absent, this throws, and the instance keeps all defaults.
            val jsonData = jsonObject.getJSONObject("data")
            if (!jsonData.isNull("id"))
                this.id = jsonData.getInt("id")
            if (!jsonData.isNull("dynamic_module_id"))
                this.dynamic_module_id = jsonData.getInt("dynamic_module_id")
            if (!jsonData.isNull("post_id"))
                this.post_id = jsonData.getInt("post_id")
            if (!jsonData.isNull("message"))
                this.message = jsonData.getString("message")

        } catch (e: Throwable) {
            Timber.e("DMMessage Could not parse malformed JSON: $jsonObject")
            SearchResult()
        }

    }
}
