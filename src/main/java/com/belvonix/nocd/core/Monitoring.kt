/*
 * Prepares to post events to a Honeycomb dataset. The endpoint URL is built from the dataset name,
 * timestamps are formatted in GMT, and the Fuel manager is given one-second timeouts.
 */
package com.belvonix.nocd.core

import com.github.kittinunf.fuel.core.FuelManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Monitoring(val honeycombWriteKey: String, val honeycombDataset: String, val fuel: FuelManager) {
    val path = "https://api.honeycomb.io/1/events/$honeycombDataset"
    val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ", Locale.ENGLISH)

    init {
        sdf.timeZone = TimeZone.getTimeZone("GMT")

        // These timeouts are set on the FuelManager that was passed in, so they also apply to
        // every other request made through it.
        fuel.timeoutInMillisecond = 1000
        fuel.timeoutReadInMillisecond = 1000
    }

    fun sendEvent(data: Map<String, Any?>, date: Date) {
    }
}
