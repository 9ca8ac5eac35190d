/*
 * Turns a response body into a Message with Gson when Fuel deserializes a response.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class AddPreventionMessageDeserializer(private val gson: Gson) : ResponseDeserializable<Message> {
    override fun deserialize(reader: Reader): Message? {
        // The anonymous TypeToken subclass captures Message as the target type for Gson.
        return gson.fromJson(reader, object : TypeToken<Message>() {}.type)
    }
}
