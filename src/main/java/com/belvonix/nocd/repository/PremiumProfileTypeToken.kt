/*
 * Subclassing TypeToken keeps the PremiumProfile type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumProfileTypeToken : TypeToken<PremiumProfile>()
