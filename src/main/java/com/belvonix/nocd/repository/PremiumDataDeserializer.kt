/*
 * Parses a Fuel response body into PremiumData with the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumDataDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumData> {

    override fun deserialize(reader: Reader): PremiumData? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumDataTypeToken().type)
    }
}
