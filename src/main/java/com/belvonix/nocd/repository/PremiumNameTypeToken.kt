/*
 * Subclassing TypeToken keeps the PremiumName type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumNameTypeToken : TypeToken<PremiumName>()
