/*
 * Turns a JSON response body into a list of home items for the Fuel HTTP library. The deserializer
 * logs the raw text and reads the "items" array. It maps each object's image fields onto the
 * model, using empty strings for missing fields, and returns the list ordered by ordering_id.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONObject
import timber.log.Timber

data class TherapyHomeItemModel(val imageURL: String, val link: String, val link_type: String, val ordering_id: Int) {

    class ListDeserializer : ResponseDeserializable<List<TherapyHomeItemModel>> {
        override fun deserialize(content: String): List<TherapyHomeItemModel> {
            Timber.d(content)
            val json = JSONObject(content)
            val data = ArrayList<TherapyHomeItemModel>()
            val dataJsonArray = json.getJSONArray("items")
            for (i in 0 until dataJsonArray.length()) {
                val d = dataJsonArray.getJSONObject(i)
                val imageURL = if (d.has("image_url")) d.getString("image_url") else ""
                val link = if (d.has("image_link")) d.getString("image_link") else ""
                val link_type = if (d.has("image_link_type")) d.getString("image_link_type") else ""
                // A missing ordering_id becomes Int.MAX_VALUE, so such items sort after every
                // numbered one; for example, ids 3, none and 1 come out as 1, 3, none.
                val ordering_id = if (d.has("ordering_id")) d.getInt("ordering_id") else Int.MAX_VALUE

                data.add(TherapyHomeItemModel(imageURL, link, link_type, ordering_id))
            }

            // A list of zero or one item is returned as is, without sorting.
            return data.let {
                if (it.size > 1) {
                    return@let it.sortedBy {
                        it.ordering_id
                    }
                } else {
                    return@let it
                }
            }
        }
    }
}
