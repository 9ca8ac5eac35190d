/*
 * Immutable pair of start and end integers, each defaulting to zero.
 */
package com.belvonix.nocd.model

data class ColorPair(
        val start: Int = 0,
        val end: Int = 0
)
