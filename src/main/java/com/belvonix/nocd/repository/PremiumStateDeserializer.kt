/*
 * Parses a Fuel response body into PremiumState with the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumStateDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumState> {

    override fun deserialize(reader: Reader): PremiumState? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumStateTypeToken().type)
    }
}
