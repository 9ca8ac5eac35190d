/*
 * Turns an AssetLocation request outcome into a call on the callback wrapper, so an instance can
 * serve wherever a Fuel response handler lambda is expected.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class RecordingLocationResponseHandler(
    private val callbackWrapper: CallbackWrapper<AssetLocation>,
    private val callback: Callback<AssetLocation>
) : ((Request, Response, Result<AssetLocation, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<AssetLocation, FuelError>
    ) {
        // Both a success and a FuelError result go to apply unchanged.
        callbackWrapper.apply(callback, request, response, result)
    }
}
