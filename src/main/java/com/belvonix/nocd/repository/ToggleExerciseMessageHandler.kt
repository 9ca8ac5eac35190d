/*
 * Relays the raw result of an exercise-message toggle request to the callback wrapper. The result
 * type is ByteArray, so the body is not deserialized here. The callback is typed Callback<Any>.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 *    Result handler for toggling an exercise message.
 */
internal class ToggleExerciseMessageHandler (private val callbackWrapper: CallbackWrapper<Any>,
                                             private val callback: Callback<Any>) :
        (Request, Response, com.github.kittinunf.result.Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: com.github.kittinunf.result.Result<ByteArray, FuelError>) {
        // The ByteArray result reaches apply exactly as Fuel delivered it.
        return callbackWrapper.apply(callback, request, response, result)
    }

}
