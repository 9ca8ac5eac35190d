/*
 * Serves as the Fuel completion function for OCDQuizListData requests. On each call it hands the
 * request, response and success-or-FuelError result straight to the wrapper, along with the stored
 * callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class OCDQuizListDataResponseHandler(private val callbackWrapper: CallbackWrapper<OCDQuizListData>, private val callback: Callback<OCDQuizListData>) : (Request, Response, Result<OCDQuizListData, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<OCDQuizListData, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
