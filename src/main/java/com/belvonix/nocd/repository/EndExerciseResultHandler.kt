/*
 * Adapts Fuel's response callback for an end-exercise request into a CallbackWrapper call, using
 * the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * EndExerciseResultHandler passes the `endExercise` result on to the callback wrapper
 */
internal class EndExerciseResultHandler(
        private val callbackWrapper: CallbackWrapper<Any>,
        private val callback: Callback<Any>
) : ((Request, Response, Result<ByteArray, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<ByteArray, FuelError>
    ) {
        // The result holds the raw body bytes rather than a parsed object, and it is passed as-is
        // to a wrapper typed for Any.
        callbackWrapper.apply(callback, request, response, result)
    }
}
