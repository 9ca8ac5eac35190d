/*
 * Relays the outcome of a message toggle request to the callback wrapper. Fuel supplies the body
 * as a ByteArray result, and no JSON parsing happens in this handler.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 *    Result handler for toggling a message.
 */
internal class ToggleMessageHandler (private val callbackWrapper: CallbackWrapper<Any>,
                                     private val callback: Callback<Any>) :
        (Request, Response, com.github.kittinunf.result.Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: com.github.kittinunf.result.Result<ByteArray, FuelError>) {
        // The stored callback and the three Fuel arguments are handed to apply unchanged.
        return callbackWrapper.apply(callback, request, response, result)
    }

}
