/*
 * Turns a response body read from a Reader into a PremiumSubscription by streaming it through the
 * injected Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

internal class GsonSubscriptionDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumSubscription> {
    /**
     * The anonymous TypeToken hands Gson the full target type, and Gson returns null when the
     * reader is already at end of input.
     */
    override fun deserialize(reader: Reader): PremiumSubscription? =
            gson.fromJson<PremiumSubscription>(reader, object : TypeToken<PremiumSubscription>() {}.type)
}
