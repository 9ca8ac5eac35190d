/*
 * Captures the Flag type at runtime so Gson can build Flag instances.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class FlagTypeToken : TypeToken<Flag>()
