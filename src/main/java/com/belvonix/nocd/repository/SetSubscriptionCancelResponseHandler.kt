/*
 * Implements Fuel's three-argument handler function type, so an instance can be passed wherever
 * Fuel expects a response callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetSubscriptionCancelResponseHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    /**
     * Delegates straight to callbackWrapper.apply with the held callback, so success and FuelError
     * results go through one path.
     */
    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
