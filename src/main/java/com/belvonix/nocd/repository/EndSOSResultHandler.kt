/*
 * Adapts Fuel's response callback for an end-SOS request, sending the parsed SOSEpisode result
 * through a CallbackWrapper to the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * EndSOSResultHandler passes the `endSOS` result on to the callback wrapper
 */
internal class EndSOSResultHandler(
        private val callbackWrapper: CallbackWrapper<SOSEpisode>,
        private val callback: Callback<SOSEpisode>
) : ((Request, Response, Result<SOSEpisode, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<SOSEpisode, FuelError>
    ) {
        // The request, response and success-or-FuelError result are forwarded untouched, and this
        // class adds no handling of its own.
        callbackWrapper.apply(callback, request, response, result)
    }
}
