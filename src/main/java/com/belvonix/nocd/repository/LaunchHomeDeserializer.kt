/*
 * Parses a JSON response body into LaunchHome for Fuel, using the injected Gson with
 * LaunchHomeTypeToken's type; empty input yields null.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class LaunchHomeDeserializer(private val gson: Gson) : ResponseDeserializable<LaunchHome> {
    override fun deserialize(reader: Reader): LaunchHome? = gson.fromJson(reader, LaunchHomeTypeToken().type)
}
