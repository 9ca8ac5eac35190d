/*
 * Turns a Fuel response body into OCDQuizResults, using the injected Gson and the type from
 * SetOCDQuizListTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class SetOCDQuizListDeserializer(private val gson: Gson) :
    ResponseDeserializable<OCDQuizResults> {
    override fun deserialize(reader: Reader): OCDQuizResults? {
        // An empty body gives null.
        return gson.fromJson(reader, SetOCDQuizListTypeToken().type)
    }
}
