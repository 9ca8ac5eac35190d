/*
 * Parses a response body into Obsessions through the supplied Gson, taking the type from
 * ObsessionsTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class ObsessionsDeserializer(private val gson: Gson) : ResponseDeserializable<Obsessions> {
    override fun deserialize(reader: Reader): Obsessions {
        return gson.fromJson(reader, ObsessionsTypeToken().type)
    }
}
