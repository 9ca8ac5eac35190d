/*
 * Adapts Fuel's response callback for the default-compulsions request into a CallbackWrapper call,
 * pairing the parsed DefaultCompulsions result with the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * GetDefaultCompulsionsResultHandler passes the `getDefaultCompulsions` result on to the callback wrapper
 */
internal class GetDefaultCompulsionsResultHandler(
        private val callbackWrapper: CallbackWrapper<DefaultCompulsions>,
        private val callback: Callback<DefaultCompulsions>
) : ((Request, Response, Result<DefaultCompulsions, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<DefaultCompulsions, FuelError>
    ) {
        // Success and FuelError results are both forwarded without inspection, so deciding what
        // the callback receives is left to the wrapper.
        callbackWrapper.apply(callback, request, response, result)
    }
}
