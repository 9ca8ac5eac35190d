/*
 * Holds one context menu entry and parses a JSON response body into a list of them.
 * ListDeserializer reads the "context_menu_items" array and maps each element's id, title,
 * success_message and post_id into a ContextMenuModel.
 */
package com.belvonix.nocd.model

import com.github.kittinunf.fuel.core.ResponseDeserializable

import org.json.JSONObject

data class ContextMenuModel(
        val id: String = "",
        val title: String = "",
        val successMessage: String = "",
        val postId: Int = 0
) {

    class ListDeserializer : ResponseDeserializable<List<ContextMenuModel>> {
        /**
         * Returns the entries in array order. A body without "context_menu_items", or an element
         * missing any of the four keys, makes the org.json getters throw instead of skipping that
         * item.
         */
        override fun deserialize(content: String): List<ContextMenuModel>? {
            val list : MutableList<ContextMenuModel> = mutableListOf()
            val results = JSONObject(content).getJSONArray("context_menu_items")
            val dataLength = results.length()
            if (dataLength > 0) {
                for (i in 0 until dataLength) {
                    val conMenuItem = results.getJSONObject(i)
                    val id = conMenuItem.getString("id")
                    val title = conMenuItem.getString("title")
                    val successMessage = conMenuItem.getString("success_message")
                    // getInt also accepts a numeric string, so "post_id": "12" gives 12.
                    val postId = conMenuItem.getInt("post_id")

                    list.add(ContextMenuModel(id, title, successMessage, postId))
                }
            }
            return list
        }
    }
}
