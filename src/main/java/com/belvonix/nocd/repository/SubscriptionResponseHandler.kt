package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

// SubscriptionResponseHandler implements (Request, Response, Result<PremiumSubscription, FuelError>) -> Unit
// it invokes the callbackWrapper.apply() method with the callback that was provided to this
// response handler
internal class SubscriptionResponseHandler(private val callbackWrapper: CallbackWrapper<PremiumSubscription>, private val callback: Callback<PremiumSubscription>)
    : (Request, Response, Result<PremiumSubscription, FuelError>) -> Unit {
    /**
     * The result arrives already deserialized by Fuel. It goes to the wrapper unchanged, and
     * callbackWrapper.apply decides how success or failure reaches the callback.
     */
    override fun invoke(req: Request, res: Response, result: Result<PremiumSubscription, FuelError>) {
        callbackWrapper.apply(callback, req, res, result)
    }
}
