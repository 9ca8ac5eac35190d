/*
 * Parses a response body into OCDQuizListData through the supplied Gson, taking the target type
 * from OCDQuizListDataTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class OCDQuizListDataDeserializer(private val gson: Gson) : ResponseDeserializable<OCDQuizListData> {
    override fun deserialize(reader: Reader): OCDQuizListData {
        return gson.fromJson(reader, OCDQuizListDataTypeToken().type)
    }
}
