/*
 * Receives a Fuel completion already decoded to a ReassurancePrompt and passes it, with the
 * request, the response and the stored callback, to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ReassurancePromptResultHandler(
    private val callbackWrapper: CallbackWrapper<ReassurancePrompt>,
    private val callback: Callback<ReassurancePrompt>) : (Request, Response, Result<ReassurancePrompt, FuelError>) -> Unit {

    /**
     * This is pure delegation, so success and FuelError take the same path.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<ReassurancePrompt, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }

}
