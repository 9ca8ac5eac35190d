/*
 * Covers the forgot-password flow. An unknown address shows an error and stays on the same screen.
 * A known one gets a mailed temporary password that logs in straight into a forced reset, after
 * which the backend holds the new password and no longer asks for a reset.
 */
package com.belvonix.nocd.auth

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.LoginFragment
import com.belvonix.nocd.PasswordFragment
import com.belvonix.nocd.PasswordResetFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    /**
     * Goes from the start screen through login to the forgot-password screen, then submits the
     * given address.
     */
    private fun forgotPassword(email: String) {
        SignedIn.launch()
        SignedIn.tap(R.id.btn_login)
        SignedIn.fragment(LoginFragment::class.java)
        SignedIn.tap(R.id.btn_password)
        SignedIn.fragment(PasswordFragment::class.java)
        SignedIn.type(R.id.edit_email, email)
        SignedIn.tap(R.id.btn_continue)
    }

    @Test
    fun unknownEmailShowsTheError() {
        // nanoTime makes this an address that no test has registered.
        forgotPassword("nobody${System.nanoTime()}@example.org")
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No account uses nobody"))
        assertEquals(R.id.passwordFragment, SignedIn.nav().currentDestination!!.id)
        assertTrue(SignedIn.view<View>(R.id.btn_continue)!!.isEnabled)
    }

    @Test
    fun logInWithTheMailedTemporaryPasswordForcesANewOne() {
        val email = SignedIn.user().email
        forgotPassword(email)
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.reset_password_done_button) != null }
        assertEquals("Check your email for a temporary password to log in with.",
            SignedIn.view<TextView>(R.id.reset_password_success_title)!!.text.toString())
        SignedIn.tap(R.id.reset_password_done_button)
        SignedIn.fragment(LoginFragment::class.java)
        SignedIn.type(R.id.edit_email, email)
        // The temporary password is the text after the last ": " in the latest mail the backend
        // stored for this address.
        SignedIn.type(R.id.edit_password, TestBackend.server.store.mails(email).last().substringAfterLast(": "))
        SignedIn.tap(R.id.btn_continue)
        SignedIn.fragment(PasswordResetFragment::class.java)

        SignedIn.type(R.id.edit_password, "Chosen456")
        // The second field differs by one character, so Continue stays disabled until both match.
        SignedIn.type(R.id.edit_password_2, "Chosen45")
        assertFalse(SignedIn.view<View>(R.id.btn_continue)!!.isEnabled)
        SignedIn.type(R.id.edit_password_2, "Chosen456")
        SignedIn.tap(R.id.btn_continue)
        // Waits for the app to clear its reset flag after the backend accepts the new password;
        // the next tap on Continue then moves on to the home graph.
        SignedIn.waitFor { !App.mInstance.needsPasswordReset }
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination?.id == R.id.groupFragment }
        val user = TestBackend.server.store.userByEmail(email)!!
        assertEquals("Chosen456", user.password)
        assertFalse(user.needsPasswordReset)
    }
}
