/*
 * Parses Fuel response bodies into DefaultExposures with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class DefaultExposuresDeserializer(private val gson: Gson) : ResponseDeserializable<DefaultExposures> {
    override fun deserialize(reader: Reader): DefaultExposures? {
        val type = object: TypeToken<DefaultExposures>() {}.type
        // An empty body makes Gson return null here, so callers must handle a missing
        // DefaultExposures.
        return gson.fromJson(reader, type)
    }
}
