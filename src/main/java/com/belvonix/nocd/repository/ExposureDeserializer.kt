/*
 * Parses an Exposure from a Fuel response body by passing the body reader and a type built from a
 * TypeToken to the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class ExposureDeserializer(private val gson: Gson) : ResponseDeserializable<Exposure> {
    override fun deserialize(reader: Reader): Exposure? {
        return gson.fromJson<Exposure>(reader, object : TypeToken<Exposure>() {
        }.type)
    }
}
