/*
 * Timer contract started from ExerciseData. Each control call returns a TimerModel, timeElapsed
 * returns a Long, and end returns nothing.
 */
package com.belvonix.nocd.interfaces

import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.TimerModel

interface TimerTherapyInterface {

    fun start(data: ExerciseData): TimerModel

    fun stop(): TimerModel

    fun pause(): TimerModel

    fun resume(): TimerModel

    fun create(): TimerModel

    fun reset(): TimerModel

    fun timeElapsed(): Long

    fun end()
}
