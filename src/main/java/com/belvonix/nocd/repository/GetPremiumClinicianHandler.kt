/*
 * Bridges Fuel's completion lambda for a single PremiumClinician to the app's callback. It holds
 * the wrapper and callback and sends each completed request through them.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetPremiumClinicianHandler(
        private val callbackWrapper: CallbackWrapper<PremiumClinician>,
        private val callback: Callback<PremiumClinician>) : ((Request, Response, Result<PremiumClinician, FuelError>) -> Unit) {
    /**
     * The wrapper's apply, not this class, chooses the success or failure path.
     */
    override fun invoke(request: Request, response: Response, result: Result<PremiumClinician, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
