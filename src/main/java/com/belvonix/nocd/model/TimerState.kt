/*
 * Lists the four states a timer can be in: paused, started, stopped or reset.
 */
package com.belvonix.nocd.model

enum class TimerState{PAUSED, STARTED, STOPPED, RESET}
