/*
 * Adapts a Fuel-shaped completion handler for AssetLocation requests into a single call that
 * forwards request, response and result with the stored callback to CallbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

class AssetLocationHandler(
    private val callbackWrapper: CallbackWrapper<AssetLocation>,
    private val callback: Callback<AssetLocation>
): (Request, Response, Result<AssetLocation, FuelError>) -> Unit {
    /**
     * Adds no logic, so success and error handling of the result belong entirely to
     * callbackWrapper.
     */
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<AssetLocation, FuelError>
    ) = callbackWrapper.apply(callback, request, response, result)
}
