/*
 * Fits the callback wrapper into Fuel's three-argument handler shape for Exposures requests, so
 * this object can be passed wherever Fuel expects a response function.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ExposuresResultHandler(
    private val callbackWrapper: CallbackWrapper<Exposures>,
    private val callback: Callback<Exposures>
) : (Request, Response, Result<Exposures, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<Exposures, FuelError>) {
        // Request, response and result go to the wrapper unchanged.
        callbackWrapper.apply(callback, request, response, result)
    }
}
