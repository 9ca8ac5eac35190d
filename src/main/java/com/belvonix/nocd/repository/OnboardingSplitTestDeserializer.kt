/*
 * Parses a JSON response body into an OnboardingSplitTestModel for Fuel, using the injected Gson
 * and OnboardingSplitTestTypeToken's type. The return is nullable because Gson returns null for
 * empty input.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class OnboardingSplitTestDeserializer(private val gson: Gson) : ResponseDeserializable<OnboardingSplitTestModel> {
    override fun deserialize(reader: Reader): OnboardingSplitTestModel? =
        gson.fromJson(reader, OnboardingSplitTestTypeToken().type)
}
