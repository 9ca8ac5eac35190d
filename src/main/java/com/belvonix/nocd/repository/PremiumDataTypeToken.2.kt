package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Subclassing records PremiumData in the superclass signature, which TypeToken reads to produce
 * type.
 */
class PremiumDataTypeToken : TypeToken<PremiumData>()
