/*
 * Forwards a finished Fuel request whose body was already decoded into a list of Post to
 * callbackWrapper.apply, together with the callback given at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Post

internal class MyBookmarksResultHandler(
    private val callbackWrapper: CallbackWrapper<List<Post>>,
    private val callback: Callback<List<Post>>
) : (Request, Response, Result<List<Post>, FuelError>) -> Unit {

    /**
     * Decoding happens before this runs, and invoke only relays.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<Post>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
