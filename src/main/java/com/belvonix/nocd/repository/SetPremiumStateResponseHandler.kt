/*
 * Serves as a Fuel response handler: a function taking the request, the response and a
 * byte-array-or-FuelError result.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetPremiumStateResponseHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    /**
     * Hands the stored callback and all three arguments unchanged to callbackWrapper.apply;
     * nothing is inspected here.
     */
    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
