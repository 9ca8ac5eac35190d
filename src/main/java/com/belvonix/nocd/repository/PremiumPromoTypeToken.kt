/*
 * Subclassing TypeToken keeps the PremiumPromo type argument available to Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PremiumPromoTypeToken : TypeToken<PremiumPromo>()
