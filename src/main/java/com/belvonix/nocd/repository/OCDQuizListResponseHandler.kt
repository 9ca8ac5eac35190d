/*
 * Acts as the Fuel completion function for requests that yield a list of OCDQuizList. Each call
 * hands the request, response and result, unchanged, to the wrapper together with the stored
 * callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.OCDQuizList

/**
 * Both constructor values are kept for the handler's lifetime and reused on every invocation.
 */
internal class OCDQuizListResponseHandler(private val callbackWrapper: CallbackWrapper<List<OCDQuizList>>, private val callback: Callback<List<OCDQuizList>>) : (Request, Response, Result<List<OCDQuizList>, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<List<OCDQuizList>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
