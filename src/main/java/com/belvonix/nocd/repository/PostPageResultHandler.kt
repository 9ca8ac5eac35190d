/*
 * Bridges a Fuel completion carrying a decoded Post list into the callback flow by handing all
 * three arguments and the stored callback to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.Post

internal class PostPageResultHandler(
    private val callbackWrapper: CallbackWrapper<List<Post>>,
    private val callback: Callback<List<Post>>
) : (Request, Response, Result<List<Post>, FuelError>) -> Unit {

    /**
     * The result is forwarded as it is, whether it holds a value or a FuelError.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<Post>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
