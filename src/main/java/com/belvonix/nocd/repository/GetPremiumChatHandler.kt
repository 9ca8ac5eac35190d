/*
 * Adapts Fuel's completion lambda for lists of Chat: invoke passes the request, response and
 * decoded result straight to the wrapper along with the stored callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Chat

internal class GetPremiumChatHandler(
        private val callbackWrapper: CallbackWrapper<List<Chat>>,
        private val callback: Callback<List<Chat>>) : ((Request, Response, Result<List<Chat>, FuelError>) -> Unit) {
    /**
     * The wrapper's apply, not this class, decides how success and failure reach the callback.
     */
    override fun invoke(request: Request, response: Response, result: Result<List<Chat>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
