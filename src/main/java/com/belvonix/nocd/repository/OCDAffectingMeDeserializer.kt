/*
 * Turns a response body into OCDAffectLevels by passing the reader to the supplied Gson, with the
 * target type taken from an inline anonymous TypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class OCDAffectingMeDeserializer(private val gson: Gson) : ResponseDeserializable<OCDAffectLevels> {
    override fun deserialize(reader: Reader): OCDAffectLevels {
        return gson.fromJson(reader, object : TypeToken<OCDAffectLevels>() {}.type)
    }
}
