/*
 * Fuel response handler for the feed call, in function-object form. It receives a List of Feed
 * result and passes it, with the request and the response, to CallbackWrapper.apply along with the
 * stored callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Feed

internal class GetFeedCallbackLambda(private val callbackWrapper: CallbackWrapper<List<Feed>>,
                                    private val callback: Callback<List<Feed>>) :
    (Request, Response, Result<List<Feed>, FuelError>) -> Unit {
    /**
     * The types match GetDynamicModulesCallbackLambda; only the call it is attached to differs.
     */
    override fun invoke(request: Request, response: Response, result: Result<List<Feed>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
