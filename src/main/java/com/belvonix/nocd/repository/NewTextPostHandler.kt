/*
 * Acts as a Fuel response lambda whose invoke passes the request, response and Post result,
 * together with the stored callback, straight to CallbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Post

internal class NewTextPostHandler(
    private val callbackWrapper: CallbackWrapper<Post>,
    private val callback: Callback<Post>
) : (Request, Response, Result<Post, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<Post, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
