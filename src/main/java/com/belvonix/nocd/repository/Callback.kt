/*
 * Holds one result handler. onResult invokes it, and the default handler does nothing.
 */
package com.belvonix.nocd.repository

class Callback<S> (
    val call: (RemoteResponse<S>) -> Unit = {},
) {
    fun onResult(response: RemoteResponse<S>) = call(response)
}
