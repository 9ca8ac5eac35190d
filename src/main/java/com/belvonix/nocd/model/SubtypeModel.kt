/*
 * Parses a JSON response body into a flat list of topic entries for the Fuel HTTP library.
 * ListDeserializer walks each object in the "categories" array, then each object in that
 * category's "topics" array, and turns every topic into one SubtypeModel. Categories keep their
 * order, and topics keep their order within each category.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONObject

data class SubtypeModel(val onboarding_selected: Boolean = false,
                     val topic_description: String = "",
                     val topic_id: String = "",
                     val topic_image_url: String = "",
                     val topic_title: String = "") {
    class ListDeserializer : ResponseDeserializable<List<SubtypeModel>> {
        /**
         * Example: categories [{topics:[A,B]}, {}, {topics:[C]}] gives [A, B, C]. A category with
         * no "topics" key adds nothing. If the "categories" key is missing, or a topic lacks any
         * of the five fields, org.json throws a JSONException and no list is returned.
         */
        override fun deserialize(content: String): List<SubtypeModel>? {
            val subtypeList = mutableListOf<SubtypeModel>()
            val internalObject = JSONObject(content)
            val jArr = internalObject.getJSONArray("categories")
            if (jArr.length() <= 0)
                return subtypeList
            for (i in 0 until jArr.length()) {
                val sObj = jArr.getJSONObject(i)
                if (sObj.has("topics")) {
                    val topicArr = sObj.getJSONArray("topics")
                    if (topicArr.length() <= 0)
                        continue
                    for (j in 0 until topicArr.length()) {
                        val topicObj = topicArr.getJSONObject(j)
                        subtypeList.add(
                                SubtypeModel(
                                    onboarding_selected = topicObj.getBoolean("onboarding_selected"),
                                    topic_description = topicObj.getString("topic_description"),
                                    topic_id = topicObj.getString("topic_id"),
                                    topic_image_url = topicObj.getString("topic_image_url"),
                                    topic_title = topicObj.getString("topic_title")
                                )
                        )
                    }
                }

            }
            return subtypeList
        }
    }
}
