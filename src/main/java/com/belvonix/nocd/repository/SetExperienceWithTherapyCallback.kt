/*
 * Receives a result that Fuel has already decoded into TherapySelections, and passes it, its
 * request and its response, with the stored callback, into callbackWrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.TherapySelections

/**
 * The TherapySelections result type ties this handler to a deserializer producing that type, such
 * as SetExperienceWithTherapyDeserializer.
 */
internal class SetExperienceWithTherapyCallback(
    private val callbackWrapper: CallbackWrapper<Any>,
    private val callback: Callback<Any>
) :
    ((Request, Response, Result<TherapySelections, FuelError>) -> Unit) {
    override fun invoke(
        request: Request,
        response: Response,
        result: Result<TherapySelections, FuelError>
    ) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
