/*
 * Acts as a Fuel response lambda for a list of Notification results; invoke does nothing of its
 * own and forwards the request, response, result and stored callback to CallbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Notification

internal class NotificationsHandler(
        private val callbackWrapper: CallbackWrapper<List<Notification>>,
        private val callback: Callback<List<Notification>>
) : (Request, Response, Result<List<Notification>, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<List<Notification>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
