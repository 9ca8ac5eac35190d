/*
 * Fuel response handler for the badge call, in function-object form. It gets a result already
 * typed as Badge and passes it, with the request and the response, to CallbackWrapper.apply
 * alongside its Badge callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetBadgeCallbackLambda(private val callbackWrapper: CallbackWrapper<Badge>,
                                      private val callback: Callback<Badge>) :
    (Request, Response, Result<Badge, FuelError>) -> Unit {
    /**
     * Forwards unchanged. Any difference between success and FuelError is handled by the wrapper,
     * not here.
     */
    override fun invoke(request: Request, response: Response, result: Result<Badge, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
