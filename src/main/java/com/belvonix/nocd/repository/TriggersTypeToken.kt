/*
 * Gson type token that names Triggers as the target type for parsing.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class TriggersTypeToken : TypeToken<Triggers>()
