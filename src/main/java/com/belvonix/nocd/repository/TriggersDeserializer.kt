/*
 * Maps a response body to Triggers via the provided Gson, which applies its own field naming and
 * adapter setup.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class TriggersDeserializer(private val gson: Gson): ResponseDeserializable<Triggers> {
    override fun deserialize(reader: Reader): Triggers? {
        // TypeToken is needed so Gson receives the exact Triggers type.
        val type = object : TypeToken<Triggers>() {}.type
        return  gson.fromJson(reader, type)
    }
}
