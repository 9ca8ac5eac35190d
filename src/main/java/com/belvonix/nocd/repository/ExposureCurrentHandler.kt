/*
 * Passes each RemoteResponse unchanged to the stored callback's call method.
 */
package com.belvonix.nocd.repository

class ExposureCurrentHandler(
    private val callback: Callback<Any>
): (RemoteResponse<Any>) -> Unit {
    override fun invoke(it: RemoteResponse<Any>) =
        callback.call(it)
}
