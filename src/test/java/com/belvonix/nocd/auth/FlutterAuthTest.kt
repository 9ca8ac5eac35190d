/*
 * Drives the auth events that the Flutter side sends to the native app and checks the stored
 * session and the backend afterwards. Each event is JSON with an event name and a data string.
 */
package com.belvonix.nocd.auth

import com.belvonix.nocd.App
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.AuthInfo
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
        val user = SignedIn.user()
        SignedIn.launch()
        // Logs in through the repository only to get a valid AuthInfo; the next assertion shows
        // this alone stores no session.
        val info = SignedIn.value<AuthInfo> { App.mInstance.mAuthRepositoryImpl.login(user.email, SignedIn.PASSWORD, it) }
        assertFalse(App.mInstance.isAuthorized())
        // needs_password_reset is forced true so the test can see that flag carried from the event
        // data into the app.
        val reply = SignedIn.flutter(event("EVENT_LOGIN", Gson().toJson(info.copy(needs_password_reset = true))))
        assertTrue(reply!!.startsWith("success"))
        assertEquals(info.access_token, App.mInstance.accessToken)
        assertEquals(user.email, App.mInstance.email)
        assertTrue(App.mInstance.needsPasswordReset)
    }

    @Test
    fun signUpInFlutterWithBrokenDataAnswersAnError() {
        SignedIn.launch()
        // The data is cut-off JSON, so parsing fails and the reply is this error string.
        assertEquals("error ERROR", SignedIn.flutter(event("EVENT_SIGNUP", "{\"access_token\": [1,")))
        assertFalse(App.mInstance.isAuthorized())
    }

    @Test
    fun logOutInFlutterEndsTheSessionAndCloses() {
        val token = SignedIn.login(SignedIn.user()).access_token
        val activity = SignedIn.launch()
        SignedIn.flutter(JSONObject().put("event", "EVENT_LOGOUT").toString())
        SignedIn.waitFor { activity.isFinishing }
        // Logout must revoke the token on the backend, not only clear the app's session.
        assertNull(TestBackend.server.store.userByToken(token))
        assertFalse(App.mInstance.isAuthorized())
    }
}
