package com.belvonix.nocd.utils

/**
 * The configuration of the Flutter module: its flavor (environment), the user's access token and
 * what its error reports are tagged with. MainActivity sends it as JSON (Gson field names).
 */
class FlutterConfig(private val flavor: String = "", private val access_token: String = "") {
    private var error_reporting: ErrorReporting? = null

    fun setErrorReporting(guid: String, email: String, handle: String, device_id: String,
                          session_id: String, app_version: String, build_number: Int) {
        error_reporting = ErrorReporting(guid, email, handle, device_id, session_id, app_version, build_number)
    }

    private class ErrorReporting(val guid: String, val email: String, val handle: String,
                                 val device_id: String, val session_id: String,
                                 val app_version: String, val build_number: Int)
}
