/*
 * Pairs a validity flag with a message string in one value.
 */
package com.belvonix.nocd.repository

data class ValidationStatus(val isValid: Boolean, val message: String)
