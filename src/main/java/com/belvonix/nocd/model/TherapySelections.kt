/*
 * Groups a list of therapy selections with an obsession subtype that defaults to an empty string.
 */
package com.belvonix.nocd.model

data class TherapySelections(val items: ArrayList<TherapySelection>, val obsessionSubtype: String = "")
