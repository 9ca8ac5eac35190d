/*
 * Feeds hand-built Fuel responses straight into CallbackWrapper.handle and checks how each outcome
 * becomes a RemoteResponse. A 2xx body passes through as success. A JSON error body on 400 or 500
 * keeps its error_short_name and message. Other cases map to fixed names: a 404, an unparseable
 * body, a refused connection and a timeout.
 */
package com.belvonix.nocd.repository

import com.belvonix.nocd.App
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.HttpException
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CallbackWrapperTest {
    /**
     * Statuses 200..399 become a successful Result carrying the body. Others wrap the cause, an
     * HttpException by default, in a FuelError together with the response.
     */
    private fun deliver(status: Int, body: String, cause: Exception = HttpException(status, "")): RemoteResponse<String> {
        val request = Fuel.get("http://127.0.0.1:8888/v1/login")
        val response = Response(URL("http://127.0.0.1:8888/v1/login"), status, body = DefaultBody.from({ body.byteInputStream() }, null))
        val result: Result<String, FuelError> =
            if (status in 200..399) Result.success(body) else Result.error(FuelError.wrap(cause, response))
        var delivered: RemoteResponse<String>? = null
        // The callback must be invoked synchronously inside handle; otherwise delivered stays null
        // and the !! below throws.
        CallbackWrapper<String>("login", App.mInstance.mMonitoring, request, "token")
            .handle(response, result, Callback { delivered = it })
        return delivered!!
    }

    private fun error(response: RemoteResponse<String>) = (response as RemoteResponse.Error).error

    @Test
    fun successAndEachErrorPath() {
        assertEquals("{}", (deliver(200, "{}") as RemoteResponse.Success).success)
        val body = """{"error_short_name":"EmailAlreadyExistsResetPassword","message":"Log in instead"}"""
        // The backend's JSON error is kept for both 400 and 500.
        for (status in listOf(400, 500)) {
            val backendError = error(deliver(status, body))
            assertEquals("EmailAlreadyExistsResetPassword", backendError.error_short_name)
            assertEquals("Log in instead", backendError.message)
        }
        // A 404 gives unknown_error even with a well-formed error body.
        assertEquals("unknown_error", error(deliver(404, body)).error_short_name)
        assertEquals("unknown_error", error(deliver(400, "not json")).error_short_name)
        // Status 0 stands for no response; the cause decides between connect_error and
        // timeout_error.
        assertEquals("connect_error", error(deliver(0, "", ConnectException())).error_short_name)
        assertEquals("timeout_error", error(deliver(0, "", SocketTimeoutException())).error_short_name)
    }
}
