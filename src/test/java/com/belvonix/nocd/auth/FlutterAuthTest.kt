package com.belvonix.nocd.auth

import com.belvonix.nocd.App
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.auth.AuthScreens.PASSWORD
import com.belvonix.nocd.auth.AuthScreens.account
import com.belvonix.nocd.auth.AuthScreens.flutterEvent
import com.belvonix.nocd.auth.AuthScreens.launch
import com.belvonix.nocd.auth.AuthScreens.signIn
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterAuthTest {
    private fun event(name: String, data: String) = JSONObject().put("event", name).put("data", data).toString()

    @Test
    fun logInInFlutterStoresTheSession() {
        val email = account()
        launch()
        var info: AuthInfo? = null
        App.mInstance.mAuthRepositoryImpl.login(email, PASSWORD, Callback { info = (it as RemoteResponse.Success).success })
        TestBackend.waitFor { info != null }
        assertFalse(App.mInstance.isAuthorized())
        val reply = flutterEvent(event("EVENT_LOGIN", Gson().toJson(info!!.copy(needs_password_reset = true))))
        assertTrue(reply()!!.startsWith("success"))
        assertEquals(info!!.access_token, App.mInstance.accessToken)
        assertEquals(email, App.mInstance.email)
        assertTrue(App.mInstance.needsPasswordReset)
    }

    @Test
    fun signUpInFlutterWithBrokenDataAnswersAnError() {
        launch()
        val reply = flutterEvent(event("EVENT_SIGNUP", "{\"access_token\": [1,"))
        assertEquals("error ERROR", reply())
        assertFalse(App.mInstance.isAuthorized())
    }

    @Test
    fun logOutInFlutterEndsTheSessionAndCloses() {
        val token = signIn(account()).access_token
        val activity = launch()
        flutterEvent(JSONObject().put("event", "EVENT_LOGOUT").toString())
        TestBackend.waitFor { activity.isFinishing }
        assertNull(TestBackend.server.store.userByToken(token))
    }
}
