package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic Exposures type available to Gson at runtime.
 */
class ExposuresTypeToken: TypeToken<Exposures>()
