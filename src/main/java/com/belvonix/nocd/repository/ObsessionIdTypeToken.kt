package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic ObsessionID type available to Gson at runtime.
 */
class ObsessionIdTypeToken: TypeToken<ObsessionID>()
