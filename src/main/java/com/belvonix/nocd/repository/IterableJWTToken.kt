package com.belvonix.nocd.repository

/**
 * The JWT that the backend issues for the Iterable SDK.
 */
data class IterableJWTToken(
    val token: String = ""
)
