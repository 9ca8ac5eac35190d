/*
 * Adapts Fuel's three-argument response callback for ExperiencesWithTherapy requests, using a
 * CallbackWrapper and a Callback fixed at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class ExperiencesWithTherapyResponseHandler(private val callbackWrapper: CallbackWrapper<ExperiencesWithTherapy>, private val callback: Callback<ExperiencesWithTherapy>)
    : Function3<Request, Response, Result<ExperiencesWithTherapy, FuelError>, Unit> {
    /**
     * Passes all three arguments on unchanged, with the stored callback, so callbackWrapper.apply
     * handles both success and failure.
     */
    override fun invoke(request: Request, response: Response, result: Result<ExperiencesWithTherapy, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
