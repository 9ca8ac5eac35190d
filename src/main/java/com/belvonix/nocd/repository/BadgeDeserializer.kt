/*
 * Parses a JSON response body into a Badge for Fuel, using the injected Gson with BadgeTypeToken's
 * type; empty input gives null.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class BadgeDeserializer(private val gson: Gson) : ResponseDeserializable<Badge> {
    override fun deserialize(reader: Reader): Badge? = gson.fromJson(reader, BadgeTypeToken().type)
}
