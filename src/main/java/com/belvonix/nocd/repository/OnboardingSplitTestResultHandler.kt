/*
 * Acts as the Fuel completion handler for a response already parsed into OnboardingSplitTestModel,
 * passing the request, response, result and held callback to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class OnboardingSplitTestResultHandler(
    private val callbackWrapper: CallbackWrapper<OnboardingSplitTestModel>,
    private val callback: Callback<OnboardingSplitTestModel>
) : (Request, Response, Result<OnboardingSplitTestModel, FuelError>) -> Unit {

    /**
     * Adds no logic of its own, so any error handling lives in the wrapper.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<OnboardingSplitTestModel, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
