/*
 * Parses a JSON reply into a list of Notification values, which are Parcelable so they can be
 * passed in a Bundle or Intent.
 */
package com.belvonix.nocd.model

import android.os.Parcelable

import com.github.kittinunf.fuel.core.ResponseDeserializable

import kotlinx.android.parcel.Parcelize

import org.json.JSONObject

@Parcelize
data class Notification(
        val message: String,
        val thread_id: Int,
        val timestamp: String,
        val type: String,
        val unseen: Boolean
) : Parcelable {
    class ListDeserializer : ResponseDeserializable<List<Notification>> {
        override fun deserialize(content: String): List<Notification> {
            // Each field is read with a strict JSONObject getter, so a missing key or wrong type
            // throws JSONException and fails the whole list. An empty array gives an empty list.
            val jArray = JSONObject(content).getJSONArray("notifications")
            val notifications = mutableListOf<Notification>()

            for (i in 0..(jArray.length() - 1)) {
                val obj = jArray.getJSONObject(i)

                val m = Notification(
                        obj.getString("message"),
                        obj.getInt("thread_id"),
                        obj.getString("timestamp"),
                        obj.getString("type"),
                        obj.getBoolean("unseen")
                )

                notifications.add(m)
            }

            return notifications
        }
    }
}
