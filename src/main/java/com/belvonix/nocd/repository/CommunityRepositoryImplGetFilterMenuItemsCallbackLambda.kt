/*
 * Fuel response handler for fetching filter menu items, in function-object form. Its result is a
 * typed List of FilterMenuModel or a FuelError. The invoke method hands the request, the response
 * and that result to CallbackWrapper.apply with the matching list callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.FilterMenuModel

internal class GetFilterMenuItemsCallbackLambda(private val callbackWrapper: CallbackWrapper<List<FilterMenuModel>>,
                                               private val callback: Callback<List<FilterMenuModel>>) :
    (Request, Response, Result<List<FilterMenuModel>, FuelError>) -> Unit {
    /**
     * Forwarding only. Interpretation of an empty list or an error is left entirely to the
     * wrapper.
     */
    override fun invoke(request: Request, response: Response, result: Result<List<FilterMenuModel>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
