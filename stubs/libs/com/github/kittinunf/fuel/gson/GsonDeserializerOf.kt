// Stand-in (stubs/) for the fuel-gson form gsonDeserializerOf<T>(gson), which fuel-gson 2.3.1 lacks; written for this app.
@file:JvmName("FuelGsonDeserializerOf")

package com.github.kittinunf.fuel.gson

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

/** Deserializes a response body into T with the given Gson. */
inline fun <reified T : Any> gsonDeserializerOf(gson: Gson = Gson()) = object : ResponseDeserializable<T> {
    override fun deserialize(reader: Reader): T? = gson.fromJson<T>(reader, object : TypeToken<T>() {}.type)
}
