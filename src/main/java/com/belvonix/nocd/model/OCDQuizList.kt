/*
 * Holds one past quiz result (date, score, severity) parsed from a JSON object. A deserializer
 * maps a JSON array response to a list of these results.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

data class OCDQuizList(
    var date: String = "",
    var score: Int = 0,
    var severity: String = "") {

  /**
   * Missing or null keys keep their defaults. A parse failure leaves any fields already set in
   * place.
   */
  constructor(jsonData: JSONObject) : this() {
    try {
      if (!jsonData.isNull("date")) {
        date = jsonData.getString("date")
      }
      if (!jsonData.isNull("score")) {
        score = jsonData.getInt("score")
      }
      if (!jsonData.isNull("severity")) {
        severity = jsonData.getString("severity")
      }
    } catch (e: Throwable) {
      Timber.e("Post Could not parse malformed JSON: $jsonData")
      OCDQuizList()
    }
  }

  class OCDQuizListDeserializer : ResponseDeserializable<List<OCDQuizList>> {
    override fun deserialize(content: String): List<OCDQuizList> {
      val list = ArrayList<OCDQuizList>()
      val jsonArray = JSONArray(content)
      // For an empty array the range is 0..-1, which is empty, so an empty list is returned.
      for (i in 0..jsonArray.length() - 1) {
        val jsonObject = jsonArray.getJSONObject(i)
        list.add(OCDQuizList(jsonObject))
      }
      return list
    }
  }

}
