/*
 * Pairs an id and type code with a mutable selection flag and an untyped payload.
 */
package com.belvonix.nocd.model

data class TherapyExposureWrapper(
    val type: Int = 0,
    val id: String = "",
    var selected: Boolean = false,
    val data: Any? = null
)
