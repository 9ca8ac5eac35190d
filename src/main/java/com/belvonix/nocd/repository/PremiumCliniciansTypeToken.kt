/*
 * Captures PremiumClinicians as a runtime Type for Gson to decode against.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumCliniciansTypeToken : TypeToken<PremiumClinicians>()
