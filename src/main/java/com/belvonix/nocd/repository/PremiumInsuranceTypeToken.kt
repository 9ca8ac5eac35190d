/*
 * Subclassing TypeToken keeps the PremiumInsurance type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumInsuranceTypeToken : TypeToken<PremiumInsurance>()
