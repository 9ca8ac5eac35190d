/*
 * Completion handler for TriggerSummaryData requests whose only job is forwarding request,
 * response and result, together with the callback it was built with, to CallbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class TriggerSummaryHandler(
    private val callbackWrapper: CallbackWrapper<TriggerSummaryData>,
    private val callback: Callback<TriggerSummaryData>
) : (Request, Response, Result<TriggerSummaryData, FuelError>) -> Unit {
    /**
     * Holds no state between calls, so one instance can serve repeated responses; every invocation
     * delegates identically.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<TriggerSummaryData, FuelError>
    ) =
        callbackWrapper.apply(callback, request, response, result)
}
