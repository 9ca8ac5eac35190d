/*
 * Bridges Fuel's completion lambda for PremiumBirthday to the app's callback. It holds the wrapper
 * and callback and sends each completed request through them.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetPremiumBirthdayHandler(
        private val callbackWrapper: CallbackWrapper<PremiumBirthday>,
        private val callback: Callback<PremiumBirthday>) : ((Request, Response, Result<PremiumBirthday, FuelError>) -> Unit) {
    /**
     * The wrapper's apply, not this class, chooses the success or failure path.
     */
    override fun invoke(request: Request, response: Response, result: Result<PremiumBirthday, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
