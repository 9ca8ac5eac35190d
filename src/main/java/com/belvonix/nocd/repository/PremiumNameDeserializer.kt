/*
 * Parses a Fuel response body into PremiumName with the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumNameDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumName> {

    override fun deserialize(reader: Reader): PremiumName? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumNameTypeToken().type)
    }
}
