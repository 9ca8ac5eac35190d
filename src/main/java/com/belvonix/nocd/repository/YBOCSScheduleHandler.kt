/*
 * Completion handler for YBOCSSchedule requests that routes the request, response and typed
 * result, with its stored callback, into CallbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class YBOCSScheduleHandler(
    private val callbackWrapper: CallbackWrapper<YBOCSSchedule>,
    private val callback: Callback<YBOCSSchedule>
): (Request, Response, Result<YBOCSSchedule, FuelError>) -> Unit {
    /**
     * Performs no checks itself; the wrapper receives the raw result, whether a success or a
     * FuelError.
     */
    override fun invoke(request: Request, response: Response, result: Result<YBOCSSchedule, FuelError>) =
        callbackWrapper.apply(callback, request, response, result)
}
