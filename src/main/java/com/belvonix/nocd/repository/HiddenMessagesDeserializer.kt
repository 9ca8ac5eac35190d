/*
 * Parses a response body into Messages with the injected Gson, so that Fuel can use it as a
 * deserializer.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class HiddenMessagesDeserializer(private val gson: Gson) : ResponseDeserializable<Messages> {
    override fun deserialize(reader: Reader) = gson.fromJson<Messages>(reader, object: TypeToken<Messages>() {}.type)
}
