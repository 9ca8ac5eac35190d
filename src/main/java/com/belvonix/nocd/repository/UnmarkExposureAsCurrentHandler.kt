/*
 * Forwards the result of unmarking an exposure as current to the callback wrapper. The response
 * body arrives as a ByteArray rather than a parsed type, and the callback is a Callback<Any>.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 *    Result handler for unmarking an exposure as current.
 */
internal class UnmarkExposureAsCurrentHandler (private val callbackWrapper: CallbackWrapper<Any>,
                                               private val callback: Callback<Any>) :
        (Request, Response, com.github.kittinunf.result.Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: com.github.kittinunf.result.Result<ByteArray, FuelError>) {
        // The request, response and raw result are passed through to apply unchanged.
        return callbackWrapper.apply(callback, request, response, result)
    }

}
