/*
 * Parses a response body into TherapyPractice through the supplied Gson, taking the type from
 * PlansTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PlansDeserializer(private val gson: Gson) : ResponseDeserializable<TherapyPractice> {
    override fun deserialize(reader: Reader): TherapyPractice {
        return gson.fromJson(reader, PlansTypeToken().type)
    }
}
