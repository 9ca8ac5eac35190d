/*
 * Pairs a device ID with a session ID as one immutable value.
 */
package com.belvonix.nocd.repository

data class DeviceRegistration(
    val deviceID: String,
    val sessionID: String
)
