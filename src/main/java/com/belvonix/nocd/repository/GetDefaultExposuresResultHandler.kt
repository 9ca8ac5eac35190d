/*
 * Adapts Fuel's response callback for the default-exposures request into a CallbackWrapper call,
 * pairing the parsed DefaultExposures result with the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * GetDefaultExposuresResultHandler passes the `getDefaultExposures` result on to the callback wrapper
 */
internal class GetDefaultExposuresResultHandler(
        private val callbackWrapper: CallbackWrapper<DefaultExposures>,
        private val callback: Callback<DefaultExposures>
) : ((Request, Response, Result<DefaultExposures, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<DefaultExposures, FuelError>
    ) {
        // The request, response and result are passed through unchanged, and this handler does no
        // error handling itself.
        callbackWrapper.apply(callback, request, response, result)
    }
}
