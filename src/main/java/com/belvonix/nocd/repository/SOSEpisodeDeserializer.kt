/*
 * Parses Fuel response bodies into an SOSEpisode with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class SOSEpisodeDeserializer(private val gson: Gson) : ResponseDeserializable<SOSEpisode> {
    override fun deserialize(reader: Reader): SOSEpisode? {
        val type = object: TypeToken<SOSEpisode>() {}.type
        // Gson yields null when the body is empty, which the nullable return type allows.
        return gson.fromJson(reader, type)
    }
}
