/*
 * Serves as the Fuel completion function for Obsession requests. Each call passes the request,
 * response and success-or-FuelError result through to the wrapper, with the stored callback as its
 * first argument.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ObsessionForERPPracticeResponseHandler(private val callbackWrapper: CallbackWrapper<Obsession>, private val callback: Callback<Obsession>) : (Request, Response, Result<Obsession, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<Obsession, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
