package com.belvonix.nocd.repository

/**
 * @brief Req's callback: Takes RemoteResponse<Triggers> and passes the first Trigger, or the error, to the callback
 */
internal class AddTriggerHandler(
    private val callback: Callback<Trigger>
) : (RemoteResponse<Triggers>) -> Unit {
    override fun invoke(remoteResponse: RemoteResponse<Triggers>) {
        if (remoteResponse is RemoteResponse.Success) {
            // Only the first trigger is passed on. An empty list throws here, and the callback is
            // never called.
            callback.call(RemoteResponse.Success(remoteResponse.success.triggers[0]))
        }
        else if (remoteResponse is RemoteResponse.Error) {
            // Any other response kind matches neither branch and leaves the callback uncalled.
            callback.call(RemoteResponse.Error(remoteResponse.error))
        }
    }
}
