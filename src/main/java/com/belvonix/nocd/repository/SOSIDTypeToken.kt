package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 *  The type token for SOSIDs.
 */
class SOSIDTypeToken : TypeToken<SOSID>()
