/*
 * Acts as the Fuel response handler for requests that yield an ExerciseMessage, and hands the
 * finished request, response and result to a shared callback wrapper.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal class ExerciseMessageEditHandler(
    private val callbackWrapper: CallbackWrapper<ExerciseMessage?>,
    private val callback: Callback<ExerciseMessage?>
) : Function3<Request, Response, Result<ExerciseMessage, FuelError>, Unit> {
    /**
     * Does not inspect the result; the stored callback and all three arguments go to
     * callbackWrapper.apply exactly as Fuel supplied them.
     */
    override fun invoke(request: Request, response: Response, result: Result<ExerciseMessage, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }
}
