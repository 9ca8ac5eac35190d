/*
 * Wraps one feed entry as a numeric type plus an untyped payload. FeedListDeserializer turns a
 * JSON array into post entries. Equality and hashing treat two post entries as the same when their
 * Post ids match.
 */
package com.belvonix.nocd.model

import com.belvonix.nocd.constants.Constants
import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONArray
import timber.log.Timber

data class Feed(var type: Int = 0, var feed_data: Any = "") {
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true

        if (other == null)
            return false

        other as Feed

        // Non-post entries of the same type compare equal whatever their payload holds.
        if (type == other.type) {
            if (type == Constants.FEED_POST) {
                if ((feed_data as Post).id != (other.feed_data as Post).id)
                    return false
            }
        } else {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: posts hash by type and id, other types by type alone, so equal entries
        // share a hash.
        return 31 * type + (if (type == Constants.FEED_POST) (feed_data as Post).id.hashCode() else 0)
    }

    class FeedListDeserializer : ResponseDeserializable<List<Feed>> {
        override fun deserialize(content: String): List<Feed> {
            val data = JSONArray(content)

            val rtn = mutableListOf<Feed>()
            Timber.d(data.toString())
            // Every array element is parsed as a Post; this deserializer produces no other feed
            // type.
            for (i in 0..data.length() - 1) {
                val post = Post(data.getJSONObject(i))

                rtn.add(Feed(Constants.FEED_POST, post))
            }

            return rtn
        }
    }

    fun getFeedPositionType(item: Feed): String {
        if (item.type == Constants.FEED_POST) {
            return (item.feed_data as Post).position_type
        } else {
            return item.type.toString()
        }
    }
}
