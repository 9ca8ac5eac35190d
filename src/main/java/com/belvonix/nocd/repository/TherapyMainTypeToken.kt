/*
 * Subclassing TypeToken keeps TherapyMain's full type readable by Gson at runtime.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

internal class TherapyMainTypeToken : TypeToken<TherapyMain>()
