/*
 * Hands a completed Fuel request whose body was decoded into a list of Feed, plus its callback, on
 * to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Feed

internal class PostsResultHandler(
    private val callbackWrapper: CallbackWrapper<List<Feed>>,
    private val callback: Callback<List<Feed>>
) : (Request, Response, Result<List<Feed>, FuelError>) -> Unit {

    /**
     * Nothing is filtered or mapped, so the wrapper receives the Feed list or the FuelError
     * unchanged.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<Feed>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
