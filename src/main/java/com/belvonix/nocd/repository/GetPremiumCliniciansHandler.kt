/*
 * Bridges Fuel's completion lambda for PremiumClinicians to the app's callback. It holds only the
 * wrapper and callback, and invoke forwards every argument to the wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetPremiumCliniciansHandler(
        private val callbackWrapper: CallbackWrapper<PremiumClinicians>,
        private val callback: Callback<PremiumClinicians>) : ((Request, Response, Result<PremiumClinicians, FuelError>) -> Unit) {
    /**
     * Changes to how results reach the caller belong in the wrapper's apply, not here.
     */
    override fun invoke(request: Request, response: Response, result: Result<PremiumClinicians, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
