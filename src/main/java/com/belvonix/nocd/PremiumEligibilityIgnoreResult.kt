package com.belvonix.nocd

import com.belvonix.nocd.repository.RemoteResponse

/**
 * Callback for calls whose outcome, whether success or error, needs no handling.
 */
internal object PremiumEligibilityIgnoreResult : (RemoteResponse<Any>) -> Unit {
    override fun invoke(it: RemoteResponse<Any>) {
        // Ignore the returned value completely
    }
}
