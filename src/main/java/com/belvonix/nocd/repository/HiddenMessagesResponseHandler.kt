/*
 * Acts as Fuel's response lambda for Messages requests, keeping a CallbackWrapper and a Callback
 * given at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class HiddenMessagesResponseHandler(private val callbackWrapper: CallbackWrapper<Messages>, private val callback: Callback<Messages>)
    : Function3<Request, Response, Result<Messages, FuelError>, Unit> {
    /**
     * Hands the request, response and result on unchanged with the stored callback, and
     * callbackWrapper.apply handles the outcome.
     */
    override fun invoke(request: Request, response: Response, result: Result<Messages, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
