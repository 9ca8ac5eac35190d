/*
 * Subclassing TypeToken keeps the PremiumSubscription type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumSubscriptionTypeToken : TypeToken<PremiumSubscription>()
