/*
 * Parses a Message from a Fuel response body by passing the body reader and a type built from a
 * TypeToken to the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class MessageDeserializer(private val gson: Gson) : ResponseDeserializable<Message> {
    override fun deserialize(reader: Reader): Message? {
        return gson.fromJson<Message>(reader, object : TypeToken<Message>() {
        }.type)
    }
}
