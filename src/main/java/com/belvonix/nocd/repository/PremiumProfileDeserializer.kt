/*
 * Parses a Fuel response body into PremiumProfile with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumProfileDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumProfile> {

    override fun deserialize(reader: Reader): PremiumProfile? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumProfileTypeToken().type)
    }
}
