package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response from the API into a data class. */
internal class RecordingsDeserializer(
    private val gson: Gson
) : ResponseDeserializable<ExposureRecordings> {
    /**
     * An empty body yields null rather than an empty ExposureRecordings; malformed JSON makes Gson
     * throw.
     */
    override fun deserialize(reader: Reader): ExposureRecordings? {
        return gson.fromJson(reader, object: TypeToken<ExposureRecordings>() {}.type)
    }
}
