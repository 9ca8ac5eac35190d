/*
 * Holds one boolean flag, which is false unless a value is supplied.
 */
package com.belvonix.nocd.repository

data class OnboardingSplitTestModel(
    val split_variant_insurance: Boolean = false
)
