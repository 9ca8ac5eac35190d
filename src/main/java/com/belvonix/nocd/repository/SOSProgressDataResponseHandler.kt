/*
 * Connects responses carrying a SOSProgressGroup to the given callback by forwarding each
 * invocation to the callback wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class SOSProgressDataResponseHandler(
    private val callbackWrapper: CallbackWrapper<SOSProgressGroup>,
    private val callback: Callback<SOSProgressGroup>
) : ((Request, Response, Result<SOSProgressGroup, FuelError>) -> Unit) {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<SOSProgressGroup, FuelError>
    ) {
        // Calling the instance as a function lands here, and nothing is filtered before apply.
        callbackWrapper.apply(callback, request, response, result)
    }
}
