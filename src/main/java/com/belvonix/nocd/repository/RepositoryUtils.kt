/*
 * Supplies a fixed build identifier string and random UUID trace IDs.
 */
package com.belvonix.nocd.repository

import java.util.UUID

val BUILDID: String = "platform=android:env=prod:version=4.1.4:sha=bff9fff"

fun newTraceID() : String {
    return UUID.randomUUID().toString()
}
