/*
 * Gives Gson Motivations as a runtime Type, which SetMotivationsDeserializer reads.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class SetMotivationsTypeToken : TypeToken<Motivations>()
