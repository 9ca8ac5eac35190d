package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class SOSEpisodeDeserializer(
    private val gson: Gson
) : ResponseDeserializable<SOSEpisode> {
    /**
     * Gson returns null for an empty body and throws on malformed JSON, so callers can get either.
     */
    override fun deserialize(reader: Reader): SOSEpisode? {
        return gson.fromJson(reader, object: TypeToken<SOSEpisode>() {}.type)
    }
}
