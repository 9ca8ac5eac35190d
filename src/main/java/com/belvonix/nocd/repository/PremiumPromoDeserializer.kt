/*
 * Parses a Fuel response body into PremiumPromo with the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class PremiumPromoDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumPromo> {

    override fun deserialize(reader: Reader): PremiumPromo? {
        // The type token supplies the target type, and an empty body makes Gson return null here.
        return gson.fromJson(reader, PremiumPromoTypeToken().type)
    }
}
