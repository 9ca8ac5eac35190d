/*
 * Parses Fuel response bodies into DefaultCompulsions with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class DefaultCompulsionsDeserializer(private val gson: Gson) : ResponseDeserializable<DefaultCompulsions> {
    override fun deserialize(reader: Reader): DefaultCompulsions? {
        // The anonymous TypeToken subclass produces the runtime Type that Gson needs to build a
        // DefaultCompulsions.
        val type = object: TypeToken<DefaultCompulsions>() {}.type
        return gson.fromJson(reader, type)
    }
}
