/*
 * Bridges a SOSEpisode response to the caller's callback: invoke takes what Fuel delivers and
 * hands it, with the callback, to the wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SOSEpisodeResponseHandler(
    private val callbackWrapper: CallbackWrapper<SOSEpisode>,
    private val callback: Callback<SOSEpisode>
) : ((Request, Response, Result<SOSEpisode, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<SOSEpisode, FuelError>
    ) {
        // No branching happens here, so both Result cases reach apply.
        callbackWrapper.apply(callback, request, response, result)
    }
}
