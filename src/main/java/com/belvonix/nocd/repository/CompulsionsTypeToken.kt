package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic Compulsions type available to Gson at runtime.
 */
class CompulsionsTypeToken: TypeToken<Compulsions>()
