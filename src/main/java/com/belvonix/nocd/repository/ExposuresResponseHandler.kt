/*
 * Serves as Fuel's response lambda for Exposures requests, keeping the CallbackWrapper and
 * Callback it was built with.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class ExposuresResponseHandler(private val callbackWrapper: CallbackWrapper<Exposures>, private val callback: Callback<Exposures>)
    : Function3<Request, Response, Result<Exposures, FuelError>, Unit> {
    /**
     * Forwards every argument untouched, along with the stored callback, so that
     * callbackWrapper.apply handles the outcome.
     */
    override fun invoke(request: Request, response: Response, result: Result<Exposures, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
