/*
 * Fuel response handler for fetching context menu items, in function-object form. Its result is a
 * typed List of ContextMenuModel or a FuelError. The invoke method passes the request, the
 * response and that result to CallbackWrapper.apply with the matching list callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.ContextMenuModel

internal class GetContextMenuItemsCallbackLambda(private val callbackWrapper: CallbackWrapper<List<ContextMenuModel>>,
                                                private val callback: Callback<List<ContextMenuModel>>) :
    (Request, Response, Result<List<ContextMenuModel>, FuelError>) -> Unit {
    /**
     * The generic list type must match across the wrapper, the callback and the result, or this
     * call would not compile.
     */
    override fun invoke(request: Request, response: Response, result: Result<List<ContextMenuModel>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
