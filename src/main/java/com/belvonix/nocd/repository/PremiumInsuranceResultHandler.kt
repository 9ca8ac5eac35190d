/*
 * Bridges Fuel's response callback for PremiumInsurance to the shared CallbackWrapper, bound to
 * the callback given at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class PremiumInsuranceResultHandler(
        private val callbackWrapper: CallbackWrapper<PremiumInsurance>,
        private val callback: Callback<PremiumInsurance>
) : Function3<Request, Response, Result<PremiumInsurance, FuelError>, Unit> {

    override fun invoke(request: Request, response: Response, result: Result<PremiumInsurance, FuelError>) {
        // Passes all three arguments on unchanged, so any handling of success or failure happens
        // inside the wrapper.
        callbackWrapper.apply(callback, request, response, result)
    }
}
