/*
 * Immutable event carrying only an action string, compared by value.
 */
package com.belvonix.nocd.interfaces

data class LogoutEvent(val action: String)
