/*
 * Deserializes a Fuel response body into one PremiumClinician using the injected Gson and the type
 * from PremiumClinicianTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumClinicianDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumClinician> {
    /**
     * The result is nullable, so whatever Gson returns is passed on unchanged.
     */
    override fun deserialize(reader: Reader): PremiumClinician? = gson.fromJson<PremiumClinician>(reader, PremiumClinicianTypeToken().type)
}
