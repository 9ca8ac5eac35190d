/*
 * Turns a response carrying a compulsion list into one carrying only its first compulsion, and
 * passes errors on with the same error value.
 */
package com.belvonix.nocd.repository

internal class CompulsionResponseHandler(
    private val callback: Callback<Compulsion>
) : (RemoteResponse<Compulsions>) -> Unit {

    override fun invoke(it: RemoteResponse<Compulsions>) {
        if (it is RemoteResponse.Success) {
            // An empty list sends nothing to the callback at all.
            it.success.compulsions.firstOrNull()?.let { first -> callback.call(RemoteResponse.Success(first)) }
        } else if (it is RemoteResponse.Error) {
            callback.call(RemoteResponse.Error(it.error))
        }
    }
}
