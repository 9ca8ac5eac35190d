/*
 * Hands a request's raw byte Result, with its request and response, to the shared CallbackWrapper,
 * paired with a Callback of Any. No body parsing happens here.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/**
 * @brief Resp's handler: Dispatches raw response and received data to CallbackWrapper
 */
internal class CompleteExposureContinueHandler(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {
    /**
     * The ByteArray Result goes to the wrapper unchanged, whether it holds data or a FuelError.
     */
    override fun invoke(req: Request, res: Response, result: Result<ByteArray, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
