/*
 * Lets Fuel parse a response body into an ObsessionID with Gson, using the matching type token.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class ObsessionIdDeserializer(
    private val gson: Gson
) : ResponseDeserializable<ObsessionID> {
    override fun deserialize(reader: Reader) = gson.fromJson<ObsessionID>(reader, ObsessionIdTypeToken().type)
}
