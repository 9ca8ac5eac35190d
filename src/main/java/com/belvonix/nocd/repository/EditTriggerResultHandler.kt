/*
 * Adapts Fuel's three-argument response callback for an edit-trigger request into a
 * CallbackWrapper call, pairing the parsed Trigger result with the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * EditTriggerResultHandler passes the `editTrigger` result on to the callback wrapper
 */
internal class EditTriggerResultHandler(
        private val callbackWrapper: CallbackWrapper<Trigger>,
        private val callback: Callback<Trigger>
) : ((Request, Response, Result<Trigger, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<Trigger, FuelError>
    ) {
        // The request and response are forwarded unchanged, so the wrapper sees the full exchange
        // along with the result.
        callbackWrapper.apply(callback, request, response, result)
    }
}
