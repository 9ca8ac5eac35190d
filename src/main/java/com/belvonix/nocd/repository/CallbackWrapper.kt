/*
 * Wraps one Fuel request from start to finish. On construction it adds tracing, session, device
 * and client-time headers to the request, plus Authorization when one is given, and records the
 * start time and the stack that created it. When the response arrives, apply (called directly or
 * through either handle overload) logs the timing and turns the Fuel Result into a RemoteResponse.
 * It then sends a monitoring event and finally calls the caller's Callback. Failures become a
 * BackendError, chosen first by the exception type and otherwise by the status code and the JSON
 * body. applyMock skips the network and hands a given value to a CallbackMock after a short delay.
 */
package com.belvonix.nocd.repository

import android.os.Build
import android.os.Handler

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.App
import com.belvonix.nocd.core.Monitoring

import java.io.PrintWriter
import java.io.StringWriter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

import javax.net.ssl.SSLPeerUnverifiedException

import org.json.JSONObject

import timber.log.Timber

/**
 * This class serves to be a single source for requests loggings and other data.
 *
 * It also adds in the traceID to the headers when setHeaders is true.
 *
 * On top of that, it handles common errors and provides meaningful messages.
 *
 * Also handles errors cases that we either can't recover from or users just don't know what to do.
 * Directing them to support whenever possible.
 *
 */
class CallbackWrapper<S>(
    internal val method: String,
    internal val monitoring: Monitoring,
    internal val request: Request,
    internal val authorization: String,
    internal val setHeaders: Boolean = true
) {
    /**
     * The same value is sent as X-TraceID and used as both traceId and id in the monitoring event,
     * so logs, headers and events for one request share an identifier.
     */
    internal val traceID = newTraceID()
    internal val buildID = BUILDID
    /**
     * Captured now rather than in apply, so a failure logged later shows the code path that built
     * this wrapper, not the response thread.
     */
    private val currentStack = getStackTrace()
    private val startTime: Long = System.currentTimeMillis()
    private val startDate = Date()

    init {
        // Headers are attached to the request object here, so they only reach the server if the
        // wrapper is built before the request is executed.
        if (setHeaders) {
            request
                .header(Pair("X-TraceID", traceID))
                .header(Pair("X-SessionID", App.mInstance.sessionID))
                .header(Pair("X-DeviceID", App.mInstance.deviceID))
                .header(Pair("X-ClientTime", System.currentTimeMillis().toString()))
                .header(Pair("X-EventMetadataLocation", "Headers"))

            // An empty authorization string means no Authorization header is sent.
            if (authorization != "") {
                request.header(Pair("Authorization", authorization))
            }
        }
    }


    /**
     * Uses req only for logging. The result decides between Success and Error, and the callback
     * receives that RemoteResponse.
     */
    fun apply(
        userProvidedCallback: Callback<S>,
        req: Request,
        rsp: Response,
        result: Result<S, FuelError>
    ) {

        try {
            var fError: FuelError?
            var parsedError: BackendError? = null
            val stopTime: Long = System.currentTimeMillis()
            // Example: a start of 1000 ms and a stop of 1250 ms give an elapsedTime of 250, which
            // is logged and sent as durationMs.
            val elapsedTime: Long = stopTime - startTime
            // An IllegalStateException from crash logging is ignored so that monitoring and the
            // callback still run.
            try {
                App.mInstance.mCrashlytics.log("Trace($traceID): Request to ${req.method} ${req.url} took ${elapsedTime}ms w/status ${rsp.statusCode} for $BUILDID")
            } catch (e: IllegalStateException) {
                // it still works its just not logged in crashlytics
            }

            Timber.d("Trace($traceID): Request to ${req.method} ${req.url} took ${elapsedTime}ms w/status ${rsp.statusCode} for $BUILDID")

            val remoteResponse = when (result) {
                is Result.Success -> {
                    RemoteResponse.Success(result.get())

                }
                is Result.Failure -> {
                    fError = result.getException()
                    // parsedError stays null on success, so http.errorCode in the event below is
                    // null for successful calls.
                    parsedError = makeBackendError(fError)
                    RemoteResponse.Error(parsedError)
                }
            }

            monitoring.sendEvent(
                mapOf(
                    "android.apiLevel" to Build.VERSION.RELEASE,
                    "android.device" to Build.DEVICE,
                    "android.model" to Build.MODEL,
                    "android.product" to Build.PRODUCT,
                    "traceId" to traceID,
                    "id" to traceID,
                    "parentId" to "",
                    "serviceName" to "android",
                    "name" to method,
                    "durationMs" to elapsedTime,
                    "success" to (result is Result.Success),
                    "http.errorCode" to parsedError?.error_short_name,
                    "http.statusCode" to rsp.statusCode
                ),
                startDate
            )
            // The callback runs last. If logging, error mapping or monitoring throws, it is never
            // called and the exception is only logged below.
            userProvidedCallback.call(remoteResponse)
        } catch (e: Exception) {
            // Logs the stack captured at construction so the failure can be traced to the caller
            // that created the wrapper.
            Timber.e(e, "Previous Stack: $currentStack")

        }
    }

    /**
     * Reports the request given to the constructor.
     */
    fun handle(rsp: Response, result: Result<S, FuelError>, callback: Callback<S>) =
        apply(callback, request, rsp, result)

    /**
     * Lets the caller report a different Request object in the log line than the one the wrapper
     * was built with.
     */
    fun handle(req: Request, rsp: Response, result: Result<S, FuelError>, callback: Callback<S>) =
        apply(callback, req, rsp, result)

    /**
     * Maps a FuelError to a BackendError with a user-facing message.
     */
    private fun makeBackendError(fError: FuelError): BackendError {
        try {
            // Transport failures are matched by exception type first. Only when none matches is
            // the HTTP status code examined.
            when (fError.exception) {
                is SocketTimeoutException -> {
                    Timber.e(fError.exception)
                    return BackendError(
                        "timeout_error",
                        "A timeout occurred. Please try again or email support@help.example.",
                        fError.toString()
                    )
                }
                is UnknownHostException -> {
                    Timber.e(fError.exception)
                    return BackendError(
                        "resolution_error",
                        "A network resolution error occurred. Please check you are connected to the network or email support@help.example.",
                        fError.toString()
                    )
                }
                is ConnectException -> {
                    Timber.e(fError.exception)
                    return BackendError(
                        "connect_error",
                        "A connection error occurred. Please try again or email support@help.example.",
                        fError.toString()
                    )
                }
                is SSLPeerUnverifiedException -> {
                    Timber.e(fError.exception)
                    return BackendError(
                        "ssl_peer_unverified",
                        "A connection error occurred. Make sure you can access the web or email support@help.example.",
                        fError.toString()
                    )
                }
                else -> {
                    when (fError.response.statusCode) {
                        // Only 400 and 500 bodies are parsed. They must be JSON with both
                        // error_short_name and message, or the rethrown exception reaches the
                        // outer catch and the result becomes unknown_error.
                        400, 500 -> {
                            val string = String(fError.response.data)
                            try {
                                val jObject = JSONObject(string)
                                return BackendError(
                                    jObject.getString("error_short_name"),
                                    jObject.getString("message"),
                                    fError.toString()
                                )
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to Process String $string")
                                throw e
                            }
                        }
                        else -> {
                            // Any other status code is only logged and falls through to the
                            // generic error below.
                            Timber.e(fError.exception)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Fallback for unparseable 400/500 bodies, other status codes and any exception during
        // mapping. The raw FuelError text is kept as the third field.
        return BackendError(
            "unknown_error",
            "Uh oh... unexpected error",
            fError.toString()
        )
    }


    private fun getStackTrace(): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        // A new Throwable records the current call stack without being thrown, so the printed
        // trace starts at the constructor's caller.
        Throwable().printStackTrace(pw)
        return sw.toString()
    }

    fun applyMock(
        userProvidedCallback: CallbackMock<S>,
        resp: Any
    ) {

        // The no-argument Handler binds to the calling thread's Looper, so the callback runs on
        // that thread after 100 ms, and the caller must have a Looper.
        Handler().postDelayed({ userProvidedCallback.call(resp) }, 100)


    }
}
