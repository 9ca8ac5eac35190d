/*
 * Bridges Fuel's completion lambda for PremiumDaysSubscribed to the app's callback. It keeps no
 * state beyond the wrapper and callback given at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetDaysSubscribedHandler(
        private val callbackWrapper: CallbackWrapper<PremiumDaysSubscribed>,
        private val callback: Callback<PremiumDaysSubscribed>) : ((Request, Response, Result<PremiumDaysSubscribed, FuelError>) -> Unit) {
    /**
     * Forwards everything to callbackWrapper.apply, so changes to result handling belong in the
     * wrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<PremiumDaysSubscribed, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
