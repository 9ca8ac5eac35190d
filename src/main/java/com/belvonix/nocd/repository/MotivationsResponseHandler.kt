/*
 * Adapts Fuel's three-argument response callback for Motivations requests, using a CallbackWrapper
 * and a Callback supplied at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class MotivationsResponseHandler(private val callbackWrapper: CallbackWrapper<Motivations>, private val callback: Callback<Motivations>)
    : Function3<Request, Response, Result<Motivations, FuelError>, Unit> {
    /**
     * Passes request, response and result on unchanged with the stored callback, and
     * callbackWrapper.apply handles the outcome.
     */
    override fun invoke(request: Request, response: Response, result: Result<Motivations, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
