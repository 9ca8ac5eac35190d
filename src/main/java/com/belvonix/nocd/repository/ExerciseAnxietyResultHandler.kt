/*
 * Fuel handler for a request whose body stays as raw bytes, passing request, response and result
 * to a wrapper and callback typed as Any.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ExerciseAnxietyResultHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        // The ByteArray result is not parsed here.
        callbackWrapper.apply(callback, request, response, result)
    }
}
