/*
 * Deserializes a Fuel response body into PremiumDaysSubscribed by passing the reader and the type
 * from DaysSubscribedTypeToken to the injected Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class DaysSubscribedDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumDaysSubscribed> {
    /**
     * The result is nullable, so whatever Gson returns is passed on unchanged.
     */
    override fun deserialize(reader: Reader): PremiumDaysSubscribed? = gson.fromJson<PremiumDaysSubscribed>(reader, DaysSubscribedTypeToken().type)
}
