/*
 * Lets Fuel turn a JSON response body into an SOSID by parsing it with the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

import java.io.Reader

/**
 * A deserializer for SOSID.
 */
class SOSIDDeserializer(private val gson: Gson) : ResponseDeserializable<SOSID> {
    override fun deserialize(reader: Reader): SOSID? {
        // The SOSID type comes from SOSIDTypeToken, and an empty body makes Gson return null.
        return gson.fromJson(reader, SOSIDTypeToken().type)
    }

}
