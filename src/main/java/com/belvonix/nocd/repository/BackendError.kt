/*
 * Holds three required strings that describe a backend failure: a short name, a message and the
 * raw text.
 */
package com.belvonix.nocd.repository

data class BackendError(
    val error_short_name: String,
    val message: String,
    val raw_error: String
)
