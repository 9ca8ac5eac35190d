package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class SOSMainDeserializer(
    private val gson: Gson
) : ResponseDeserializable<SOSMain> {
    /**
     * Returns null for an empty body; malformed JSON makes Gson throw rather than return null.
     */
    override fun deserialize(reader: Reader): SOSMain? {
        return gson.fromJson(reader, object: TypeToken<SOSMain>() {}.type)
    }
}
