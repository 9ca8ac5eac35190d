/*
 * Turns a Fuel response body into ERPExerciseID, using the injected Gson and the type from
 * StartExerciseTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class StartExerciseDeserializer(private val gson: Gson) :
    ResponseDeserializable<ERPExerciseID> {
    override fun deserialize(reader: Reader): ERPExerciseID? {
        // An empty body gives null.
        return gson.fromJson(reader, StartExerciseTypeToken().type)
    }
}
