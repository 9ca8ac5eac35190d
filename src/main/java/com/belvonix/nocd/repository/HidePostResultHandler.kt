/*
 * Receives a Fuel completion whose body is still raw bytes and hands it, with the stored callback,
 * to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class HidePostResultHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {

    /**
     * No parsing or status checks happen here, so the wrapper sees every argument unchanged.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
