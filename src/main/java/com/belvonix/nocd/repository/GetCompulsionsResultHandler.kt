/*
 * Adapts Fuel's response callback for the compulsions request into a CallbackWrapper call, pairing
 * the parsed Compulsions result with the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * GetCompulsionsResultHandler passes the `getCompulsions` result on to the callback wrapper
 */
internal class GetCompulsionsResultHandler(
        private val callbackWrapper: CallbackWrapper<Compulsions>,
        private val callback: Callback<Compulsions>
) : ((Request, Response, Result<Compulsions, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<Compulsions, FuelError>
    ) {
        // The request and response go along with the result, so the wrapper has the whole exchange
        // to work from.
        callbackWrapper.apply(callback, request, response, result)
    }
}
