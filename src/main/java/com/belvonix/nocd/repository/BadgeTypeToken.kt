/*
 * Captures the Badge type at runtime so Gson can build Badge instances.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class BadgeTypeToken : TypeToken<Badge>()
