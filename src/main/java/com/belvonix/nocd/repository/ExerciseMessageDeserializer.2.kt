package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/**
 * Used as Fuel's ResponseDeserializable for ExerciseMessage, so Fuel reads responses through Gson.
 */
class ExerciseMessageDeserializer(private val gson: Gson) : ResponseDeserializable<ExerciseMessage> {
    override fun deserialize(reader: Reader): ExerciseMessage? {
        // Empty input makes Gson return null, and malformed JSON makes it throw.
        return gson.fromJson<ExerciseMessage>(reader, object : TypeToken<ExerciseMessage>() {
        }.type)
    }
}
