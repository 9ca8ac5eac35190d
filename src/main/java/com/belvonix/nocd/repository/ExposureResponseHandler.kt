/*
 * Turns a response carrying an exposure list into one carrying only its first exposure, and passes
 * errors on with the same error value.
 */
package com.belvonix.nocd.repository

internal class ExposureResponseHandler(
    private val callback: Callback<Exposure>
) : (RemoteResponse<Exposures>) -> Unit {

    override fun invoke(it: RemoteResponse<Exposures>) {
        if (it is RemoteResponse.Success) {
            // An empty list sends nothing to the callback at all.
            it.success.exposures.firstOrNull()?.let { first -> callback.call(RemoteResponse.Success(first)) }
        } else if (it is RemoteResponse.Error) {
            callback.call(RemoteResponse.Error(it.error))
        }
    }
}
