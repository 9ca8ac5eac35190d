/*
 * Serves as a Fuel handler for a raw byte-array body, handing the request, response and result,
 * together with the callback from construction, to callbackWrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetOnboardingCompleteCallback(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) :
    ((Request, Response, Result<ByteArray, FuelError>) -> Unit) {
    /**
     * The bytes stay undecoded, and success and failure share this path.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ByteArray, FuelError>
    ) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
