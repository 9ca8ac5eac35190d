/*
 * Deserializes a Fuel response body into PremiumMessagesCount using the injected Gson and the type
 * from MessagesCountTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class MessagesCountDeserializer(private val gson: Gson) : ResponseDeserializable<PremiumMessagesCount> {
    /**
     * The result is nullable, so whatever Gson returns is passed on unchanged.
     */
    override fun deserialize(reader: Reader): PremiumMessagesCount? = gson.fromJson<PremiumMessagesCount>(reader, MessagesCountTypeToken().type)
}
