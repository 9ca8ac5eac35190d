/*
 * Forwards the outcome of a start-exercise request to CallbackWrapper.apply. It passes the stored
 * callback, the request, the response and the result, which holds either an ERPExerciseID or a
 * FuelError.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 * Result handler for starting exercises.
 */
internal class StartExerciseResultHandler (val callbackWrapper: CallbackWrapper<ERPExerciseID>,
                                           val callback: Callback<ERPExerciseID>) :
        (Request, Response, com.github.kittinunf.result.Result<ERPExerciseID, FuelError>) -> Unit {
    /**
     * Unlike the other handlers, this one keeps its constructor fields as public vals.
     */
    override fun invoke(request: Request, response: Response, result: com.github.kittinunf.result.Result<ERPExerciseID, FuelError>) {
        // Nothing is returned here, so any handling of success or failure happens inside the
        // wrapper.
        callbackWrapper.apply(callback, request, response, result)
    }



}
