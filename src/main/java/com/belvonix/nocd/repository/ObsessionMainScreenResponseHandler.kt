/*
 * Acts as the Fuel completion function for ObsessionHierarchy requests. Every invocation forwards
 * the request, response and success-or-FuelError result unchanged to the wrapper, together with
 * the callback given at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ObsessionMainScreenResponseHandler(private val callbackWrapper: CallbackWrapper<ObsessionHierarchy>, private val callback: Callback<ObsessionHierarchy>) : (Request, Response, Result<ObsessionHierarchy, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<ObsessionHierarchy, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
