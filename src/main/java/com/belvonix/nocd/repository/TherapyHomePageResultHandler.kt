/*
 * Serves as Fuel's completion handler for a response decoded into a list of TherapyHomeItemModel,
 * handing the request, response, result and stored callback to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.TherapyHomeItemModel

internal class TherapyHomePageResultHandler(
    private val callbackWrapper: CallbackWrapper<List<TherapyHomeItemModel>>,
    private val callback: Callback<List<TherapyHomeItemModel>>
) : (Request, Response, Result<List<TherapyHomeItemModel>, FuelError>) -> Unit {

    /**
     * It holds no state besides its two fields, and each call only relays.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<TherapyHomeItemModel>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
