/*
 * Gives Fuel a deserializer that reads a response body into ExperiencesWithTherapy with the
 * injected Gson, passing the target type through an anonymous TypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class ExperiencesWithTherapyDeserializer(private val gson: Gson) : ResponseDeserializable<ExperiencesWithTherapy> {
    override fun deserialize(reader: Reader) = gson.fromJson<ExperiencesWithTherapy>(reader, object: TypeToken<ExperiencesWithTherapy>() {}.type)
}
