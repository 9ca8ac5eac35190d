/*
 * Serves as the Fuel completion function for Obsessions requests. Each call hands the request,
 * response and success-or-FuelError result straight to the wrapper, with the stored callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ObsessionsResponseHandler(private val callbackWrapper: CallbackWrapper<Obsessions>, private val callback: Callback<Obsessions>) : (Request, Response, Result<Obsessions, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<Obsessions, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
