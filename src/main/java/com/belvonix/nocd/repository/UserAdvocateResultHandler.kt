/*
 * Relays a Fuel completion already decoded into a UserAdvocate, along with the stored callback, to
 * callbackWrapper.apply without touching the result.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class UserAdvocateResultHandler(
    private val callbackWrapper: CallbackWrapper<UserAdvocate>,
    private val callback: Callback<UserAdvocate>
) : (Request, Response, Result<UserAdvocate, FuelError>) -> Unit {

    /**
     * Success and FuelError share this single path into the wrapper.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<UserAdvocate, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }

}
