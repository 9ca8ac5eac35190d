/*
 * Serves as Fuel's response lambda for Hierarchy requests, holding a CallbackWrapper and a
 * Callback fixed at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class HierarchyResponseHandler(private val callbackWrapper: CallbackWrapper<Hierarchy>, private val callback: Callback<Hierarchy>)
    : Function3<Request, Response, Result<Hierarchy, FuelError>, Unit> {
    /**
     * Forwards every argument as received, plus the stored callback, so callbackWrapper.apply
     * deals with both success and failure.
     */
    override fun invoke(request: Request, response: Response, result: Result<Hierarchy, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
