package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Captures the OCDAffectLevels type for Gson deserialization.
 **/
class OCDAffectLevelsTypeToken : TypeToken<OCDAffectLevels>()
