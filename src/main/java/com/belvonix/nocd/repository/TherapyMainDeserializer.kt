/*
 * Deserializes a response body into TherapyMain using the injected Gson and a TypeToken for the
 * target type.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class TherapyMainDeserializer(private val gson: Gson) : ResponseDeserializable<TherapyMain> {
    override fun deserialize(reader: Reader): TherapyMain? {
        val type = object : TypeToken<TherapyMain>() {}.type
        // Gson throws JsonSyntaxException on malformed JSON rather than returning null.
        return gson.fromJson(reader, type)
    }
}
