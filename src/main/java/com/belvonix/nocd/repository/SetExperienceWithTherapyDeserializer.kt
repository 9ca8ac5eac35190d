/*
 * Decodes a Fuel response body into TherapySelections with the injected Gson, reading directly
 * from the Reader that Fuel supplies.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.belvonix.nocd.model.TherapySelections
import java.io.Reader

class SetExperienceWithTherapyDeserializer(private val gson: Gson) :
    ResponseDeserializable<TherapySelections> {
    override fun deserialize(reader: Reader): TherapySelections? {
        // Gson yields null for an empty body.
        return gson.fromJson(reader, SetExperienceWithTherapyTypeToken().type)
    }
}
