/*
 * Parses a JSON response body into a Flag for Fuel, using the injected Gson with FlagTypeToken's
 * type; empty input gives null.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class FlagDeserializer(private val gson: Gson) : ResponseDeserializable<Flag> {
    override fun deserialize(reader: Reader): Flag? = gson.fromJson(reader, FlagTypeToken().type)
}
