/*
 * Turns a JSON response body into a list of id/title menu items for Fuel's typed response
 * handling. The nested ListDeserializer reads the "filter_menu_items" array and adds one
 * FilterMenuModel per element, in array order.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import org.json.JSONObject

data class FilterMenuModel(val id: String = "", val title: String = "") {

    class ListDeserializer : ResponseDeserializable<List<FilterMenuModel>> {
        override fun deserialize(content: String): List<FilterMenuModel> {
            val list : ArrayList<FilterMenuModel> = arrayListOf()

            val data: JSONObject? = JSONObject(content)

            // getJSONArray throws a JSONException when the key is absent, so a body without it
            // fails rather than giving an empty list.
            val modelData = data?.getJSONArray("filter_menu_items")

            val modelCnt = modelData?.length() ?: 0

            if(modelCnt > 0) {
                for(i in 0 until modelCnt) {
                    val element = modelData?.getJSONObject(i)

                    val id = element?.getString("id") ?: ""
                    val title = element?.getString("title") ?: ""

                    list.add(FilterMenuModel(id, title))
                }
            }

            return list
        }
    }
}
