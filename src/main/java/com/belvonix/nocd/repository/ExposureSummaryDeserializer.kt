/*
 * Lets Fuel turn a response body into ExposureSummaryData by parsing it with the injected Gson
 * against a TypeToken-captured type.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class ExposureSummaryDeserializer(private val gson: Gson) : ResponseDeserializable<ExposureSummaryData> {
    override fun deserialize(reader: Reader) = gson.fromJson<ExposureSummaryData>(reader, object: TypeToken<ExposureSummaryData>() {}.type)
}
