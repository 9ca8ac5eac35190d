package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic ExerciseMessage type available to Gson at runtime.
 */
class ExerciseMessageTypeToken: TypeToken<ExerciseMessage>()
