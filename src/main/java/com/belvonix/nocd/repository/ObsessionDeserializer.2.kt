package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/**
 * Used as Fuel's ResponseDeserializable for Obsession, so Fuel reads responses through Gson.
 */
class ObsessionDeserializer(private val gson: Gson) : ResponseDeserializable<Obsession> {
    override fun deserialize(reader: Reader): Obsession? {
        // Empty input yields null from Gson, and malformed JSON throws instead.
        return gson.fromJson<Obsession>(reader, object : TypeToken<Obsession>() {
        }.type)
    }
}
