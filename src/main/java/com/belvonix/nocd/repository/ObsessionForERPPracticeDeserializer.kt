/*
 * Parses a response body into an Obsession using the supplied Gson and the type captured by
 * ObsessionForERPPracticeTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class ObsessionForERPPracticeDeserializer(private val gson: Gson) : ResponseDeserializable<Obsession> {
    override fun deserialize(reader: Reader): Obsession {
        return gson.fromJson(reader, ObsessionForERPPracticeTypeToken().type)
    }
}
