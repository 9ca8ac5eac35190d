package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/**
 * Malformed JSON throws from Gson; an empty body yields null, not checked here.
 */
class ExposuresDeserializer(private val gson: Gson) : ResponseDeserializable<Exposures> {
    override fun deserialize(reader: Reader) = gson.fromJson<Exposures>(reader, object: TypeToken<Exposures>() {}.type)
}
