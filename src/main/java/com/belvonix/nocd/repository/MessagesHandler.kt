/*
 * Function object matching Fuel's request, response and result handler shape for Messages,
 * delegating all interpretation of the result to CallbackWrapper.apply along with its callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class MessagesHandler(
    private val callbackWrapper: CallbackWrapper<Messages>,
    private val callback: Callback<Messages>
): (Request, Response, Result<Messages, FuelError>) -> Unit {
    /**
     * Returns whatever apply returns, so the handler's result type follows CallbackWrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<Messages, FuelError>) =
        callbackWrapper.apply(callback, request, response, result)
}
