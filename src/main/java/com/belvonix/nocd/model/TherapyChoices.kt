/*
 * Wraps a mutable list of TherapyChoice answer options as one value.
 */
package com.belvonix.nocd.model

data class TherapyChoices(val items: ArrayList<TherapyChoice>)
