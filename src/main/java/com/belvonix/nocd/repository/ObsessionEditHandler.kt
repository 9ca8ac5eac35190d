/*
 * Acts as the Fuel response handler for requests whose body is parsed into an Obsession, and hands
 * each finished exchange on to a shared callback wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ObsessionEditHandler(
    private val callbackWrapper: CallbackWrapper<Obsession?>,
    private val callback: Callback<Obsession?>
) : Function3<Request, Response, Result<Obsession, FuelError>, Unit> {
    /**
     * Passes the stored callback plus the request, response and result to the wrapper unchanged;
     * this method neither checks nor alters them.
     */
    override fun invoke(request: Request, response: Response, result: Result<Obsession, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
