/*
 * Wraps a mutable list of TherapyCheckBox items as one value.
 */
package com.belvonix.nocd.model

data class TherapyCheckBoxes(val items: ArrayList<TherapyCheckBox>)
