/*
 * Holds one quiz question with its choices and the chosen index. It is built from a JSON object
 * and passed between Android components as a Parcelable. The deserializer turns a JSON array
 * response into a list by running the JSON constructor on each element. The companion Parceler
 * writes and reads the five fields in one fixed order.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

@Parcelize
data class OCDQuiz(
    var type: Int = 0,
    var title: String = "",
    var subtitle: String = "",
    var choices: ArrayList<String> = arrayListOf(),
    var selection: Int = -1) : Parcelable {

  /**
   * A key that is absent or JSON null leaves that field at its default. If parsing throws, for
   * example on a non-integer type or a non-string choice, fields set before the failure stay set
   * and later ones keep their defaults.
   */
  constructor(jsonData: JSONObject) : this() {
    try {
      if (!jsonData.isNull("type")) {
        type = jsonData.getInt("type")
      }
      if (!jsonData.isNull("title")) {
        title = jsonData.getString("title")
      }
      if (!jsonData.isNull("subtitle")) {
        subtitle = jsonData.getString("subtitle")
      }
      if (!jsonData.isNull("choices")) {
        val choicesArray = jsonData.getJSONArray("choices")
        val list = ArrayList<String>()
        for (index in 0 until choicesArray.length()) {
          list.add(choicesArray[index] as String)
        }
        choices = list
      }
      if (!jsonData.isNull("selection")) {
        selection = jsonData.getInt("selection")
      }
    } catch (e: Throwable) {
      Timber.e("Could not parse malformed JSON: $jsonData")
      OCDQuiz()
    }
  }

  class OCDQuizDeserializer : ResponseDeserializable<List<OCDQuiz>> {
    override fun deserialize(content: String): List<OCDQuiz> {
      val list = ArrayList<OCDQuiz>()
      // Malformed content throws here, because this method does not catch the error.
      val jsonArray = JSONArray(content)
      for (i in 0 until jsonArray.length()) {
        val jsonObject = jsonArray.getJSONObject(i)
        list.add(OCDQuiz(jsonObject))
      }
      return list
    }
  }

  /**
   * create must read the same types in the same order that write writes them: int, string, string,
   * string list, int. It throws if the title or subtitle read back is null.
   */
  companion object : Parceler<OCDQuiz> {
    override fun OCDQuiz.write(parcel: Parcel, flags: Int) {
      parcel.writeInt(type)
      parcel.writeString(title)
      parcel.writeString(subtitle)
      parcel.writeStringList(choices)
      parcel.writeInt(selection)
    }

    override fun create(parcel: Parcel): OCDQuiz {
      return OCDQuiz(
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          ArrayList<String>().apply { parcel.readStringList(this) },
          parcel.readInt())
    }
  }

}
