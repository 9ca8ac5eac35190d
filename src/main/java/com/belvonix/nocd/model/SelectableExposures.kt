/*
 * Groups a mutable list of SelectableExposure items into one data class value.
 */
package com.belvonix.nocd.model

data class SelectableExposures(
    var exposures: ArrayList<SelectableExposure>
)
