/*
 * Forwards a Fuel result already decoded into OCDQuizResults, together with its request and
 * response, to callbackWrapper paired with the stored callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetOCDQuizListCallback(
    private val callbackWrapper: CallbackWrapper<OCDQuizResults>,
    private val callback: Callback<OCDQuizResults>
) :
    ((Request, Response, Result<OCDQuizResults, FuelError>) -> Unit) {
    /**
     * Failures arrive here too, as the FuelError side of result.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<OCDQuizResults, FuelError>
    ) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
