/*
 * Adapts a Callback<ERPProgressGroup> to Fuel's (Request, Response, Result) -> Unit handler shape
 * by implementing that function type.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ERPProgressGroupCallback(
        private val callbackWrapper: CallbackWrapper<ERPProgressGroup>,
        private val callback: Callback<ERPProgressGroup>
) : (Request, Response, Result<ERPProgressGroup, FuelError>) -> Unit {

    /**
     * Passes all three arguments unchanged, with the stored callback, to callbackWrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<ERPProgressGroup, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
