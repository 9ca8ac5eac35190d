/*
 * Adapts a Callback<DefaultTriggers> to Fuel's (Request, Response, Result) -> Unit handler shape
 * by implementing that function type.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class DefaultTriggersCallback(
        private val callbackWrapper: CallbackWrapper<DefaultTriggers>,
        private val callback: Callback<DefaultTriggers>
) : (Request, Response, Result<DefaultTriggers, FuelError>) -> Unit {

    /**
     * Passes all three arguments unchanged, with the stored callback, to callbackWrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<DefaultTriggers, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
