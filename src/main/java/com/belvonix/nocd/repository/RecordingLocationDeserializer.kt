package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class RecordingLocationDeserializer(
    private val gson: Gson
) : ResponseDeserializable<AssetLocation> {
    /**
     * Returns null when the body is empty; malformed JSON makes Gson throw instead of returning.
     */
    override fun deserialize(reader: Reader): AssetLocation? {
        return gson.fromJson(reader, object: TypeToken<AssetLocation>() {}.type)
    }
}
