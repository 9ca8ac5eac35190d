/*
 * Adapts a Fuel completion callback for chat-support lists: when the request finishes, Fuel
 * invokes this object as a function. It sends the request, response and result to the wrapper
 * together with the stored callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.ChatSupport

internal class GetChatSupportHandler(
        private val callbackWrapper: CallbackWrapper<List<ChatSupport>>,
        private val callback: Callback<List<ChatSupport>>) : ((Request, Response, Result<List<ChatSupport>, FuelError>) -> Unit) {
    /**
     * The wrapper's apply, not this class, decides how success and failure reach the callback.
     */
    override fun invoke(request: Request, response: Response, result: Result<List<ChatSupport>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
