/*
 * Timer contract started from an SOS. Each control call returns a TimerModel, while end returns
 * nothing.
 */
package com.belvonix.nocd.interfaces

import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.model.TimerModel

interface TimerInterface {

    fun start(sos: SOS) : TimerModel

    fun stop() : TimerModel

    fun pause() : TimerModel

    fun resume() : TimerModel

    fun create() : TimerModel

    fun reset() : TimerModel

    fun timeElapsed() : Long

    fun end()
}
