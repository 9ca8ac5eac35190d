/*
 * Captures the LaunchHome type at runtime so Gson can build instances of it.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class LaunchHomeTypeToken : TypeToken<LaunchHome>()
