/*
 * Acts as the Fuel response handler for a trigger delete request whose body stays as raw bytes,
 * and passes each exchange to a callback typed Any?.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class TriggerDeleteHandler(
        private val callbackWrapper: CallbackWrapper<Any?>,
        private val callback: Callback<Any?>
) : Function3<Request, Response, Result<ByteArray, FuelError>, Unit> {
    /**
     * Passes the stored callback, request, response and byte result to the wrapper as is; nothing
     * here depends on whether the result is a success or a failure.
     */
    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
