/*
 * Turns a response body into a YBOCSSchedule through the injected Gson, resolving the target type
 * with an anonymous TypeToken subclass.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class YBOCSScheduleDeserializer(private val gson: Gson) : ResponseDeserializable<YBOCSSchedule> {
    override fun deserialize(reader: Reader): YBOCSSchedule? {
        val type = object : TypeToken<YBOCSSchedule>() {}.type
        // Malformed JSON makes Gson throw instead of returning null.
        return gson.fromJson(reader, type)
    }
}
