package com.belvonix.nocd.model

import com.belvonix.nocd.repository.ExerciseMessage

// type: 0 = header, 1 = system message, 2 = user message
data class ExerciseMessageWrapper(
    val type:Int= 2,
    var exerciseMessage: ExerciseMessage= ExerciseMessage()
)
