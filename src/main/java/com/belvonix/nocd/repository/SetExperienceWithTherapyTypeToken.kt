/*
 * Captures TherapySelections as a runtime Type for Gson by subclassing TypeToken.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken
import com.belvonix.nocd.model.TherapySelections

class SetExperienceWithTherapyTypeToken : TypeToken<TherapySelections>()
