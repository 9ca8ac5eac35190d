package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * GetAssetResultHandler passes the `getAsset` result on to the callback wrapper,
 * with the response itself as the success value
 */
internal class GetAssetResultHandler(
        private val callbackWrapper: CallbackWrapper<Response>,
        private val callback: Callback<Response>
) : ((Request, Response, Result<ByteArray, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<ByteArray, FuelError>
    ) {
        // On success, the byte body is replaced by the Response itself, so the callback reads
        // status, headers and data. On failure, the same FuelError is kept.
        val responseResult = when (result) {
            is Result.Success -> Result.Success(response)
            is Result.Failure -> Result.Failure(result.getException())
        }

        // The wrapper gets the mapped result, not the original one.
        callbackWrapper.apply(callback, request, response, responseResult)
    }
}
