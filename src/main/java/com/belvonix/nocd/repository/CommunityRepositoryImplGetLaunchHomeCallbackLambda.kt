/*
 * Fuel response handler for the launch-home call, in function-object form. It receives a result
 * already typed as LaunchHome and forwards it, with the request and the response, to
 * CallbackWrapper.apply alongside its callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetLaunchHomeCallbackLambda(private val callbackWrapper: CallbackWrapper<LaunchHome>,
                                          private val callback: Callback<LaunchHome>) :
    (Request, Response, Result<LaunchHome, FuelError>) -> Unit {
    /**
     * Passes everything through untouched; the wrapper decides how the callback sees the outcome.
     */
    override fun invoke(request: Request, response: Response, result: Result<LaunchHome, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
