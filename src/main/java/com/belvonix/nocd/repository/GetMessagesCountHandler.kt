/*
 * Bridges Fuel's completion lambda for PremiumMessagesCount to the app's callback. The result is
 * decoded before this class sees it, and this class only routes it.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class GetMessagesCountHandler(
        private val callbackWrapper: CallbackWrapper<PremiumMessagesCount>,
        private val callback: Callback<PremiumMessagesCount>) : ((Request, Response, Result<PremiumMessagesCount, FuelError>) -> Unit) {
    /**
     * Forwards everything to callbackWrapper.apply, so changes to result handling belong in the
     * wrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<PremiumMessagesCount, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
