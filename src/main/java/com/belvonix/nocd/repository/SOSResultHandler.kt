/*
 * Adapts Fuel's three-argument response callback for starting an SOS. Fuel invokes it with the
 * request, the response and the deserialized SOSID result, and it forwards all three, with the
 * stored callback, to the wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 *    Result handler for starting an SOS.
 */
internal class SOSResultHandler (private val callbackWrapper: CallbackWrapper<SOSID>,
                                 private val callback: Callback<SOSID>) :
        (Request, Response, com.github.kittinunf.result.Result<SOSID, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: com.github.kittinunf.result.Result<SOSID, FuelError>) {
        // Success and failure results both go to the wrapper unchanged.
        return callbackWrapper.apply(callback, request, response, result)
    }

}
