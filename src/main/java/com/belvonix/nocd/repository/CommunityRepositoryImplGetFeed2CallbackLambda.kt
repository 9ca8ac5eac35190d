/*
 * Fuel response handler for the second feed call, in function-object form. It receives a single
 * FeedSegment result rather than a list. It forwards that result, the request and the response to
 * CallbackWrapper.apply with its FeedSegment callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.FeedSegment

internal class GetFeed2CallbackLambda(private val callbackWrapper: CallbackWrapper<FeedSegment>,
                                     private val callback: Callback<FeedSegment>) :
    (Request, Response, Result<FeedSegment, FuelError>) -> Unit {
    /**
     * All three arguments and the stored callback go to the wrapper unchanged. No handling happens
     * in this class.
     */
    override fun invoke(request: Request, response: Response, result: Result<FeedSegment, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
