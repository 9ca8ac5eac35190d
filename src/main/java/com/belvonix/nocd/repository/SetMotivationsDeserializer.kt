/*
 * Turns a Fuel response body into Motivations, using the injected Gson and the type from
 * SetMotivationsTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class SetMotivationsDeserializer(private val gson: Gson) :
    ResponseDeserializable<Motivations> {
    override fun deserialize(reader: Reader): Motivations? {
        // An empty body gives null.
        return gson.fromJson(reader, SetMotivationsTypeToken().type)
    }
}
