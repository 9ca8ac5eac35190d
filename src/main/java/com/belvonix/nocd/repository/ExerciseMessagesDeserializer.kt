/*
 * Parses a Fuel response body into ExerciseMessages with the injected Gson, passing the target
 * type through an anonymous TypeToken subclass.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class ExerciseMessagesDeserializer(private val gson: Gson): ResponseDeserializable<ExerciseMessages> {
    override fun deserialize(reader: Reader) = gson.fromJson<ExerciseMessages>(reader, object: TypeToken<ExerciseMessages>() {}.type)
}
