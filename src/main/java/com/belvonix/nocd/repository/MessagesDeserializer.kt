/*
 * Parses a response body into Messages through the supplied Gson instance, which the caller owns
 * and configures.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class MessagesDeserializer(private val gson: Gson): ResponseDeserializable<Messages> {
    override fun deserialize(reader: Reader): Messages? {
        // The anonymous TypeToken subclass carries the full Messages type to Gson at runtime.
        val type = object : TypeToken<Messages>() {}.type
        return  gson.fromJson(reader, type)
    }
}
