/*
 * Parses a response body into Triggers with Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class AddTriggersDeserializer(private val gson: Gson) : ResponseDeserializable<Triggers> {
    override fun deserialize(reader: Reader): Triggers? {
        // TriggersTypeToken supplies the Triggers type Gson maps the JSON to.
        return gson.fromJson(reader, TriggersTypeToken().type)
    }
}
