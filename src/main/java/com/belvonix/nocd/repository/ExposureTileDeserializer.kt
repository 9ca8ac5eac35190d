/*
 * Parses a Fuel response body into ExposureTile with the injected Gson, passing the target type
 * through an anonymous TypeToken subclass.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class ExposureTileDeserializer(private val gson: Gson): ResponseDeserializable<ExposureTile> {
    override fun deserialize(reader: Reader) = gson.fromJson<ExposureTile>(reader, object: TypeToken<ExposureTile>() {}.type)
}
