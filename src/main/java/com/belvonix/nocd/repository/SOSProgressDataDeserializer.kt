package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class SOSProgressDataDeserializer(
    private val gson: Gson
) : ResponseDeserializable<SOSProgressGroup> {
    /**
     * Produces a SOSProgressGroup; an empty body gives null, and malformed JSON makes Gson throw.
     */
    override fun deserialize(reader: Reader): SOSProgressGroup? {
        return gson.fromJson(reader, object: TypeToken<SOSProgressGroup>() {}.type)
    }
}
