/*
 * A plain holder for a single string flag state, not parcelable.
 */
package com.belvonix.nocd.repository

data class Flag
(
    val flag_state : String
)
