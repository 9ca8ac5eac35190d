/*
 * Deserializes a Fuel response body into PremiumBirthday using the injected Gson and the type from
 * PremiumBirthdayTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumBirthdayDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumBirthday> {
    /**
     * The result is nullable, so whatever Gson returns is passed on unchanged.
     */
    override fun deserialize(reader: Reader): PremiumBirthday? = gson.fromJson<PremiumBirthday>(reader, PremiumBirthdayTypeToken().type)
}
