package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class SOSEpisodesDeserializer(
    private val gson: Gson
) : ResponseDeserializable<SOSEpisodes> {
    /**
     * An empty body deserializes to null, not an empty SOSEpisodes; malformed JSON makes Gson
     * throw.
     */
    override fun deserialize(reader: Reader): SOSEpisodes? {
        return gson.fromJson(reader, object: TypeToken<SOSEpisodes>() {}.type)
    }
}
