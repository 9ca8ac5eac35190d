/*
 * Parses a Fuel response body into DefaultTriggers with the injected Gson, passing the target type
 * through an anonymous TypeToken subclass.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class DefaultTriggersDeserializer(private val gson: Gson): ResponseDeserializable<DefaultTriggers> {
    override fun deserialize(reader: Reader) = gson.fromJson<DefaultTriggers>(reader, object: TypeToken<DefaultTriggers>() {}.type)
}
