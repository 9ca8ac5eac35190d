/*
 * Sends a finished Message request to the shared CallbackWrapper, together with the caller's
 * Callback. The class is itself a function of request, response and result, so Fuel can call it
 * directly.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/**
 * @brief Resp's handler: Dispatches raw response and received data to CallbackWrapper
 */
internal class AddPreventionMessageHandler(
    private val callbackWrapper: CallbackWrapper<Message>,
    private val callback: Callback<Message>
) : (Request, Response, Result<Message, FuelError>) -> Unit {
    /**
     * Success and failure both take this one path; the Result is passed on as received.
     */
    override fun invoke(req: Request, res: Response, result: Result<Message, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
