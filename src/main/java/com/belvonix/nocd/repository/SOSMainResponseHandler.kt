/*
 * Wraps a SOSMain callback and its wrapper into one object matching Fuel's response handler
 * signature.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SOSMainResponseHandler(
    private val callbackWrapper: CallbackWrapper<SOSMain>,
    private val callback: Callback<SOSMain>
) : ((Request, Response, Result<SOSMain, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<SOSMain, FuelError>
    ) {
        // Does no work itself; a data result and a FuelError both go to apply unchanged.
        callbackWrapper.apply(callback, request, response, result)
    }
}
