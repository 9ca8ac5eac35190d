/*
 * Forwards a Fuel completion carrying a SubtypeModel list, or the FuelError in its place, to
 * callbackWrapper.apply along with the callback supplied at construction.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.SubtypeModel

internal class SubtypesResultHandler(
    private val callbackWrapper: CallbackWrapper<List<SubtypeModel>>,
    private val callback: Callback<List<SubtypeModel>>
) : (Request, Response, Result<List<SubtypeModel>, FuelError>) -> Unit {

    /**
     * The types line up from end to end, so nothing is converted.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<SubtypeModel>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
