/*
 * Lets a SOSEpisodes request be handled as a plain function value, with each call forwarded to the
 * callback wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SOSEpisodesResponseHandler(
    private val callbackWrapper: CallbackWrapper<SOSEpisodes>,
    private val callback: Callback<SOSEpisodes>
) : ((Request, Response, Result<SOSEpisodes, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<SOSEpisodes, FuelError>
    ) {
        // The callback is passed first, then request, response and result in the order received.
        callbackWrapper.apply(callback, request, response, result)
    }
}
