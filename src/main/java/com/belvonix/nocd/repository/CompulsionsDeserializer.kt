/*
 * Lets Fuel parse a response body into Compulsions with Gson; an empty body yields null from Gson.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class CompulsionsDeserializer(
    private val gson: Gson
) : ResponseDeserializable<Compulsions> {
    override fun deserialize(reader: Reader) = gson.fromJson<Compulsions>(reader, CompulsionsTypeToken().type)
}
