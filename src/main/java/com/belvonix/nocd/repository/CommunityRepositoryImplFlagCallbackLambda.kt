/*
 * Fuel response handler for the flag call, in function-object form. Unlike the byte-based
 * handlers, it receives a result already typed as Flag. It forwards the request, the response and
 * that result to CallbackWrapper.apply with its stored Flag callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class FlagCallbackLambda(private val callbackWrapper: CallbackWrapper<Flag>,
                                      private val callback: Callback<Flag>) :
    (Request, Response, Result<Flag, FuelError>) -> Unit {
    /**
     * The wrapper, the callback and the result all share the Flag type, so the forwarding compiles
     * without casts.
     */
    override fun invoke(request: Request, response: Response, result: Result<Flag, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
