/*
 * Deserializes a Fuel response body into PremiumClinicians using the injected Gson and the type
 * from PremiumCliniciansTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumCliniciansDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumClinicians> {
    /**
     * The result is nullable, so whatever Gson returns is passed on unchanged.
     */
    override fun deserialize(reader: Reader): PremiumClinicians? = gson.fromJson<PremiumClinicians>(reader, PremiumCliniciansTypeToken().type)
}
