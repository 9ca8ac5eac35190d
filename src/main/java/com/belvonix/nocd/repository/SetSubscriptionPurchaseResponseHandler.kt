/*
 * Wraps a callback and a CallbackWrapper as a function that Fuel can call once a request finishes.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetSubscriptionPurchaseResponseHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    /**
     * Forwards the request, response and result untouched, together with the held callback, to
     * callbackWrapper.apply.
     */
    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
