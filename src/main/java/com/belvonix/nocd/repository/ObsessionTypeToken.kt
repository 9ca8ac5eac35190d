package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic Obsession type available to Gson at runtime.
 */
class ObsessionTypeToken: TypeToken<Obsession>()
