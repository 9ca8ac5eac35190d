/*
 * Converts a response body into TriggerSummaryData by passing the reader and a TypeToken-derived
 * type to the supplied Gson instance.
 */
package com.belvonix.nocd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.Reader

class TriggerSummaryDeserializer(private val gson: Gson) : ResponseDeserializable<TriggerSummaryData> {
    override fun deserialize(reader: Reader): TriggerSummaryData? {
        val type = object : TypeToken<TriggerSummaryData>() {}.type
        // Yields null, not an exception, when the body is empty.
        return gson.fromJson(reader, type)
    }
}
