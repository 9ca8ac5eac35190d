/*
 * Promo result: valid starts false and promoPrice defaults to 200.0f.
 */
package com.belvonix.nocd.repository

data class PremiumPromo(
    val valid: Boolean = false,
    val promoPrice: Float = 200.0f
)
