/*
 * Represents one page of a feed: a refresh flag, a layout id, paging cursors and the feed entries.
 * The JSON constructor fills each part from its key, handing the cursors to Gson and the data
 * array to Feed's list deserializer. FeedSegmentDeserializer lets a Fuel response be turned into a
 * segment through that constructor.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber

data class FeedSegment(var refresh_required: Boolean = false, var layout_id: String = "", var cursors: FeedCursor = FeedCursor(), var data: List<Feed> = mutableListOf<Feed>()) {
    constructor(data: List<Feed>) : this() {
        this.data = data
    }

    constructor(jsonData: JSONObject) : this() {
        // Absent or null keys leave the defaults in place. On an exception, the parts parsed
        // before it remain, the rest keep their defaults, and the raw JSON is logged.
        try {
            if (!jsonData.isNull("refresh_required")) {
                this.refresh_required = jsonData.getBoolean("refresh_required")
            }
            if (!jsonData.isNull("layout_id")) {
                this.layout_id = jsonData.getString("layout_id")
            }
            if (!jsonData.isNull("cursors")) {
                // getString returns the nested object as JSON text, which Gson maps onto
                // FeedCursor fields by name.
                this.cursors = Gson().fromJson(jsonData.getString("cursors"), FeedCursor::class.java)
            }
            if (!jsonData.isNull("data")) {
                val deserializer = Feed.FeedListDeserializer()
                // Each element of the data array becomes a post-type Feed.
                this.data = deserializer.deserialize(jsonData.getString("data"))
            }
        } catch (e: Throwable) {
            Timber.e("FeedSegment Could not parse malformed JSON: $jsonData")
            FeedSegment()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is FeedSegment) {
            return false
        }

        if (this.refresh_required != other.refresh_required) {
            return false
        }

        if (this.layout_id != other.layout_id) {
            return false
        }

        if (this.cursors != other.cursors) {
            return false
        }

        if (this.data != other.data) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = if (refresh_required) 1 else 0
        result = 31 * result + layout_id.hashCode()
        result = 31 * result + cursors.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    class FeedSegmentDeserializer : ResponseDeserializable<FeedSegment> {
        override fun deserialize(content: String): FeedSegment? {
            val data = JSONObject(content)

            return FeedSegment(data)
        }
    }
}
