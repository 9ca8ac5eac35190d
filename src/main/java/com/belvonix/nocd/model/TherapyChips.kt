/*
 * Wraps a mutable list of TherapyChip items as one value.
 */
package com.belvonix.nocd.model

data class TherapyChips(val items: ArrayList<TherapyChip>)
