/*
 * Bridges a Fuel-style completion for TherapyMain requests to CallbackWrapper.apply, which
 * receives the stored callback plus the request, response and typed result unchanged.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class TherapyMainHandler(
    private val callbackWrapper: CallbackWrapper<TherapyMain>,
    private val callback: Callback<TherapyMain>
) : (Request, Response, Result<TherapyMain, FuelError>) -> Unit {
    /**
     * The wrapper, not this class, decides whether callback sees data or a FuelError.
     */
    override fun invoke(request: Request, response: Response, result: Result<TherapyMain, FuelError>) =
        callbackWrapper.apply(callback, request, response, result)
}
