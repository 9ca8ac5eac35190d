/*
 * Lets Fuel turn a JSON response body into a ReassurancePrompt by reading it with the injected
 * Gson instance.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class ReassurancePromptDeserializer(
    private val gson: Gson
) : ResponseDeserializable<ReassurancePrompt> {

    override fun deserialize(reader: Reader): ReassurancePrompt? =
        gson.fromJson(reader, ReassurancePromptTypeToken().type)
}
