/*
 * Walks the native login screen. A valid login reaches the home graph with the Flutter container
 * shown. A malformed address or a wrong password keeps the user on the login screen with no
 * session.
 */
package com.belvonix.nocd.auth

import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.LoginFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Goes from the start screen to the login screen by tapping its login button, then expects the
     * login fragment.
     */
    private fun loginScreen() {
        SignedIn.launch()
        SignedIn.tap(R.id.btn_login)
        SignedIn.fragment(LoginFragment::class.java)
    }

    @Test
    fun logInFromTheStartScreenOpensTheHome() {
        val user = SignedIn.user()
        loginScreen()
        SignedIn.type(R.id.edit_email, user.email)
        SignedIn.type(R.id.edit_password, SignedIn.PASSWORD)
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination?.id == R.id.groupFragment }
        assertEquals(user.email, App.mInstance.email)
        assertTrue(App.mInstance.isAuthorized())
        assertEquals(View.VISIBLE, SignedIn.activity.findViewById<View>(R.id.flutter_container).visibility)
    }

    @Test
    fun malformedEmailOrWrongPasswordKeepsTheLoginScreen() {
        val user = SignedIn.user()
        loginScreen()
        // An address with nothing after the @ keeps Continue disabled before any request is sent.
        SignedIn.type(R.id.edit_email, "ann@")
        assertFalse(SignedIn.view<View>(R.id.btn_continue)!!.isEnabled)
        SignedIn.type(R.id.edit_email, user.email)
        SignedIn.type(R.id.edit_password, "Wrong1234")
        SignedIn.tap(R.id.btn_continue)
        // The failure reply arrives asynchronously, so the test waits for a toast rather than
        // reading it at once.
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or password is incorrect", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, SignedIn.nav().currentDestination!!.id)
        // Continue must be usable again after the failed attempt, so the user can retry.
        assertTrue(SignedIn.view<View>(R.id.btn_continue)!!.isEnabled)
        assertFalse(App.mInstance.isAuthorized())
    }
}
