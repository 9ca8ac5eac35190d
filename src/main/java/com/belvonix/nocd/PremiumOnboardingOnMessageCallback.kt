/*
 * Takes a RemoteResponse and ignores it on success, error or any other outcome.
 */
package com.belvonix.nocd

import com.belvonix.nocd.repository.RemoteResponse

internal object PremiumOnboardingOnMessageCallback :
    Function1<RemoteResponse<Any>, Unit> {
    override fun invoke(it: RemoteResponse<Any>) {

    }
}
