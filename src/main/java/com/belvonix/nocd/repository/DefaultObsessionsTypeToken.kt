/*
 * Declares a TypeToken for DefaultObsessions so callers can get its Type for Gson.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class DefaultObsessionsTypeToken : TypeToken<DefaultObsessions>()
