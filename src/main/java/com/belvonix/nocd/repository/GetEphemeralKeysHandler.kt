/*
 * Adapts Fuel's JSON completion callback by passing the request, response and raw FuelJson result
 * on to the wrapper. The result is not typed as a model, so the wrapper and callback are typed
 * Any.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.json.FuelJson
import com.github.kittinunf.result.Result

internal class GetEphemeralKeysHandler(
        private val callbackWrapper: CallbackWrapper<Any>,
        private val callback: Callback<Any>) : ((Request, Response, Result<FuelJson, FuelError>) -> Unit) {
    /**
     * The FuelJson result is forwarded without being parsed here.
     */
    override fun invoke(request: Request, response: Response, result: Result<FuelJson, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
