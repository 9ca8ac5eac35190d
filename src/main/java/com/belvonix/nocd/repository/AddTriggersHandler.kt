/*
 * Sends a finished Triggers request to the shared CallbackWrapper, together with the caller's
 * Callback. Being a function of request, response and result, the handler can be given straight to
 * Fuel.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/**
 * @brief Resp's handler: Dispatches raw response and received data to CallbackWrapper
 */
internal class AddTriggersHandler(
    private val callbackWrapper: CallbackWrapper<Triggers>,
    private val callback: Callback<Triggers>
) : (Request, Response, Result<Triggers, FuelError>) -> Unit {
    /**
     * Success and failure both take this one path; the Result is passed on as received.
     */
    override fun invoke(req: Request, res: Response, result: Result<Triggers, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
