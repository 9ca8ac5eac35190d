/*
 * Adapts callbackWrapper and a callback into the three-argument function Fuel calls when a request
 * completes, forwarding the raw ByteArray result as is.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetPremiumChatResponseHandler(private val callbackWrapper: CallbackWrapper<Any>, private val callback: Callback<Any>)
    : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    /**
     * Both success and failure results take this single path; this class does no branching or
     * decoding of its own.
     */
    override fun invoke(req: Request, res: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
