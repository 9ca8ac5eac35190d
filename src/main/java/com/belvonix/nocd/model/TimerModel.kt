/*
 * Records one timer snapshot: its state, a startedAt value and a time value.
 */
package com.belvonix.nocd.model

data class TimerModel(val state: TimerState, val startedAt: Long, val time: Long)
