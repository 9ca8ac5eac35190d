/*
 * Lets Fuel parse a JSON response body into a UserAdvocate, using the supplied Gson and
 * UserAdvocateTypeToken.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import java.io.Reader

class UserAdvocateDeserializer(
    private val gson: Gson
) : ResponseDeserializable<UserAdvocate> {

    override fun deserialize(reader: Reader): UserAdvocate? =
        gson.fromJson(reader, UserAdvocateTypeToken().type)
}
