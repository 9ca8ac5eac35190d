/*
 * Gives Fuel a deserializer that maps a response body to Motivations with the injected Gson and a
 * TypeToken-captured type.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class MotivationsDeserializer(private val gson: Gson) : ResponseDeserializable<Motivations> {
    override fun deserialize(reader: Reader) = gson.fromJson<Motivations>(reader, object: TypeToken<Motivations>() {}.type)
}
