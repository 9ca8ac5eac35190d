/*
 * Subclassing TypeToken keeps the PremiumState type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumStateTypeToken : TypeToken<PremiumState>()
