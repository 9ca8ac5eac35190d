/*
 * Holds the id, dynamic_module_id and post_id shared by dynamic module types, each defaulting to
 * -1. Subclasses may override the open properties, and the JSON constructor fills them from a
 * "data" object.
 */
package com.belvonix.nocd.model

import org.json.JSONObject

import timber.log.Timber

open class DMGeneric(open var id: Int = -1,
                     open var dynamic_module_id: Int = -1,
                     open var post_id: Int = -1) {

    constructor(jsonObj: JSONObject) : this() {
        Timber.d(jsonObj.toString())
        try {
            val data = jsonObj.getJSONObject("data")

            // A null or absent key leaves the field at -1, so {"id": null, "post_id": 5} gives id
            // -1 and post_id 5.
            if (!data.isNull("id")) {
                this.id = data.getInt("id")
            }
            if (!data.isNull("dynamic_module_id")) {
                this.dynamic_module_id = data.getInt("dynamic_module_id")
            }
            if (!data.isNull("post_id")) {
                this.post_id = data.getInt("post_id")
            }

        } catch (e: Throwable) {

            // Fields parsed before the failure keep their values and the rest stay at -1, because
            // the exception is only logged.
            Timber.e("DMImage Could not parse malformed JSON: $jsonObj")
            SearchResult()
        }
    }
}
