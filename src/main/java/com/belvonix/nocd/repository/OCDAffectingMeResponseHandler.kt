/*
 * Acts as the Fuel completion function for OCDAffectLevels requests. Each call forwards the
 * request, response and success-or-FuelError result unchanged to the wrapper, together with the
 * callback stored at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class OCDAffectingMeResponseHandler(private val callbackWrapper: CallbackWrapper<OCDAffectLevels>, private val callback: Callback<OCDAffectLevels>) : (Request, Response, Result<OCDAffectLevels, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<OCDAffectLevels, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
