/*
 * Parses a response body into an ObsessionHierarchy using the supplied Gson and the type held by
 * ObsessionMainScreenTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class ObsessionMainScreenDeserializer(private val gson: Gson) : ResponseDeserializable<ObsessionHierarchy> {
    override fun deserialize(reader: Reader): ObsessionHierarchy {
        return gson.fromJson(reader, ObsessionMainScreenTypeToken().type)
    }
}
