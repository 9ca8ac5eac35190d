/*
 * Parses Fuel response bodies into Compulsions with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class CompulsionsForERPPRacticeDeserializer(private val gson: Gson) : ResponseDeserializable<Compulsions> {
    override fun deserialize(reader: Reader): Compulsions? {
        val type = object: TypeToken<Compulsions>() {}.type
        // Gson returns null for an empty body, which is why the return type is nullable.
        return gson.fromJson(reader, type)
    }
}
