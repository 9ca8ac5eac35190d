/*
 * Lets a Fuel request for ExposureSummaryData take this object as its response lambda, with a
 * CallbackWrapper and a Callback supplied at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class ExposureSummaryResponseHandler(private val callbackWrapper: CallbackWrapper<ExposureSummaryData>, private val callback: Callback<ExposureSummaryData>)
    : Function3<Request, Response, Result<ExposureSummaryData, FuelError>, Unit> {
    /**
     * Forwards request, response and result as received, together with the stored callback, to
     * callbackWrapper.apply.
     */
    override fun invoke(request: Request, response: Response, result: Result<ExposureSummaryData, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
