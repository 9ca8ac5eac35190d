/*
 * Handler for Triggers responses that hands the stored callback and Fuel's request, response and
 * result straight to CallbackWrapper.apply without inspecting them.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class TriggersHandler(
    private val callbackWrapper: CallbackWrapper<Triggers>,
    private val callback: Callback<Triggers>
): (Request, Response, Result<Triggers, FuelError>) -> Unit {
    /**
     * Any change to success or failure behaviour belongs in CallbackWrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<Triggers, FuelError>) =
        callbackWrapper.apply(callback, request, response, result)
}
