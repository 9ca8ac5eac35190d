/*
 * Handles a Fuel response already decoded into Motivations, forwarding it with its request and
 * response to callbackWrapper along with the Motivations-typed callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SetMotivationsCallback(
    private val callbackWrapper: CallbackWrapper<Motivations>,
    private val callback: Callback<Motivations>
) :
    ((Request, Response, Result<Motivations, FuelError>) -> Unit) {
    /**
     * The wrapper and the callback share the Motivations type, which matches the output of
     * SetMotivationsDeserializer.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<Motivations, FuelError>
    ) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
