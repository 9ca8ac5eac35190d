/*
 * Holds one search hit and builds it from JSON: the JSONObject constructor copies each field that
 * is present and non-null, and the nested deserializer turns a response body into a list of these
 * by reading its results array.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

data class SearchResult (
    var createdAt: String = "",
    var highlightedSnippet: String = "",
    var postID: Int = 0,
    var postRepliedTo: Int = 0,
    var postType: String = "",
    var score: Double = 0.0,
    var threadID: Int = 0
) {
    /**
     * Fields are read in order, so on a failure the earlier ones keep their parsed values and the
     * later ones stay at defaults; e.g. a non-numeric postID leaves postID, postRepliedTo,
     * postType, score and threadID unset.
     */
    constructor(jsonData: JSONObject): this() {
        try {
            if(!jsonData.isNull("createdAt")) {
                createdAt = jsonData.getString("createdAt")
            }
            if(!jsonData.isNull("highlightedSnippet")) {
                highlightedSnippet = jsonData.getString("highlightedSnippet")
            }
            if(!jsonData.isNull("postID")) {
                postID = jsonData.getInt("postID")
            }
            if(!jsonData.isNull("postRepliedTo")) {
                // If it's None, we can just leave it at the default of 0
                if(jsonData.getString("postRepliedTo").isNotEmpty() && jsonData.getString("postRepliedTo") != "None") {
                    postRepliedTo = jsonData.getInt("postRepliedTo")
                }
            }
            if(!jsonData.isNull("postType")) {
                postType = jsonData.getString("postType")
            }
            if(!jsonData.isNull("score")) {
                score = jsonData.getDouble("score")
            }
            if(!jsonData.isNull("threadID")) {
                threadID = jsonData.getInt("threadID")
            }
        } catch (e: Throwable) {
            Timber.e("SearchResult Could not parse malformed JSON: $jsonData")
            SearchResult()
        }
    }

    class SearchResultWrapperDeserializer : ResponseDeserializable<List<SearchResult>> {
        override fun deserialize(content: String)= ArrayList<SearchResult>().apply {
            // The body must be an object whose results value is an array, or this cast throws;
            // each element must also be an object.
            val jsonArray = JSONObject(content).get("results") as JSONArray

            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    add(SearchResult(jsonArray.get(i) as JSONObject))
                }
            }
        }
    }
}
