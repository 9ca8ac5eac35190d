/*
 * Subclassing TypeToken keeps ReassurancePrompt available to Gson as a runtime Type.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class ReassurancePromptTypeToken : TypeToken<ReassurancePrompt>()
