/*
 * Acts as the Fuel completion function for TherapyPractice requests. Each invocation passes the
 * request, response and success-or-FuelError result unchanged to the wrapper, together with the
 * callback kept from construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class PlansResponseHandler(private val callbackWrapper: CallbackWrapper<TherapyPractice>, private val callback: Callback<TherapyPractice>) : (Request, Response, Result<TherapyPractice, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<TherapyPractice, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
