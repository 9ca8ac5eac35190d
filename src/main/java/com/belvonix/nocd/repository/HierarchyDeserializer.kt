/*
 * Reads a response body into a Hierarchy with the injected Gson, as the deserializer Fuel calls
 * for that type.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

class HierarchyDeserializer(private val gson: Gson) : ResponseDeserializable<Hierarchy> {
    override fun deserialize(reader: Reader) = gson.fromJson<Hierarchy>(reader, object: TypeToken<Hierarchy>() {}.type)
}
