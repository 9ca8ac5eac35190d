/*
 * Selectable list entry pairing display text and a selection flag with an untyped payload.
 */
package com.belvonix.nocd.model

data class Choice(
        var choice: String = "",
        var selected: Boolean = false,
        var data: Any? = null
)
