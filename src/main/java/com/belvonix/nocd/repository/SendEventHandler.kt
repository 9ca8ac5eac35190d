/*
 * A single stateless object used as a Fuel response lambda that accepts a byte-array result and
 * does nothing with it, success or failure alike.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

internal object SendEventHandler : (Request, Response, Result<ByteArray, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        // The response to a sent event is ignored.
    }
}
