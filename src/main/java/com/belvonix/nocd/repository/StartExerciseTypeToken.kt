/*
 * Gives Gson ERPExerciseID as a runtime Type for StartExerciseDeserializer.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class StartExerciseTypeToken : TypeToken<ERPExerciseID>()
