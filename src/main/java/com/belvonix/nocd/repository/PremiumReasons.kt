/*
 * Wraps a list of PremiumReason and supplies a Fuel deserializer that builds that list from a JSON
 * array in the response body.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class PremiumReasons(
    val reasons: List<PremiumReason> = arrayListOf()
) {
    class PremiumReasonsDeserializer : ResponseDeserializable<PremiumReasons> {
        override fun deserialize(content: String): PremiumReasons {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson would
            // otherwise lose to erasure.
            val type = object: TypeToken<Collection<PremiumReason>>() {}.type
            val r = Gson().fromJson<List<PremiumReason>>(content, type)
            return PremiumReasons(r)
        }
    }
}
