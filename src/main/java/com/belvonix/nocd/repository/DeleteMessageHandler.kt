/*
 * Forwards the request, response and unparsed byte Result of a call to the shared CallbackWrapper
 * with the caller's Callback of Any; nothing is deserialized in this handler.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class DeleteMessageHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    override fun invoke(req: Request, res: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
