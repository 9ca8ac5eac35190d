/*
 * Implements the three-argument Fuel handler function type for ExposureRecordings, so an instance
 * can be passed as a response lambda.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class RecordingsResponseHandler(
    private val callbackWrapper: CallbackWrapper<ExposureRecordings>,
    private val callback: Callback<ExposureRecordings>
) : ((Request, Response, Result<ExposureRecordings, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<ExposureRecordings, FuelError>
    ) {
        // Forwards the stored callback and all arguments untouched, leaving success-or-error
        // handling to apply.
        callbackWrapper.apply(callback, request, response, result)
    }
}
