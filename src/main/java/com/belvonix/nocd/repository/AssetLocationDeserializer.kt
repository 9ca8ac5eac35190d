/*
 * Reads a response body into an AssetLocation with the injected Gson, which returns null when the
 * reader is already at end of input.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class AssetLocationDeserializer(private val gson: Gson) : ResponseDeserializable<AssetLocation> {
    override fun deserialize(reader: Reader): AssetLocation? {
        val type = object : TypeToken<AssetLocation>() {}.type
        return gson.fromJson(reader, type)
    }
}
