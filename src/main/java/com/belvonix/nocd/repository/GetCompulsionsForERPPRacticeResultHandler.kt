/*
 * Adapts Fuel's response callback for the ERP-practice compulsions request into a CallbackWrapper
 * call, pairing the parsed Compulsions result with the stored Callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/*
 * GetCompulsionsForERPPRacticeResultHandler passes the `getCompulsionsForERPPRactice` result on to the callback wrapper
 */
internal class GetCompulsionsForERPPRacticeResultHandler(
        private val callbackWrapper: CallbackWrapper<Compulsions>,
        private val callback: Callback<Compulsions>
) : ((Request, Response, Result<Compulsions, FuelError>) -> Unit) {

    override fun invoke(
            request: Request,
            response: Response,
            result: Result<Compulsions, FuelError>
    ) {
        // Nothing is inspected or changed here, so success and FuelError cases reach the wrapper
        // exactly as Fuel produced them.
        callbackWrapper.apply(callback, request, response, result)
    }
}
