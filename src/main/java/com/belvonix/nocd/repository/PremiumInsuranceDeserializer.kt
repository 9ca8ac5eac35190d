/*
 * Parses a Fuel response body into PremiumInsurance with the injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumInsuranceDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumInsurance> {

    override fun deserialize(reader: Reader): PremiumInsurance? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumInsuranceTypeToken().type)
    }
}
