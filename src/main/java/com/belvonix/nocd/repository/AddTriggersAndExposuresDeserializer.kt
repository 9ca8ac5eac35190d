package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

/**
 * @brief Deserializes the response body into an ExposureID with Gson
 */
class AddTriggersAndExposuresDeserializer(private val gson: Gson) : ResponseDeserializable<ExposureID> {
    override fun deserialize(reader: Reader): ExposureID? {
        // The explicit type argument keeps the result typed as ExposureID. Gson returns null when
        // the body is empty.
        return gson.fromJson<ExposureID>(reader, ExposureIdTypeToken().type)
    }
}
