package com.belvonix.nocd.auth

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.auth.AuthScreens.account
import com.belvonix.nocd.auth.AuthScreens.launch
import com.belvonix.nocd.auth.AuthScreens.nav
import com.belvonix.nocd.auth.AuthScreens.reach
import com.belvonix.nocd.auth.AuthScreens.tap
import com.belvonix.nocd.auth.AuthScreens.type
import com.belvonix.nocd.auth.AuthScreens.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    private fun forgotPassword(email: String): MainActivity = launch().also {
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        tap(it, R.id.btn_login)
        reach(it, R.id.loginFragment)
        tap(it, R.id.btn_password)
        reach(it, R.id.passwordFragment)
        type(it, R.id.edit_email, email)
        tap(it, R.id.btn_continue)
    }

    private fun temporaryPassword(email: String) = TestBackend.server.store.mails(email).last().substringAfterLast(": ")

    @Test
    fun forgotPasswordMailsATemporaryPassword() {
        val email = account()
        val activity = forgotPassword(email)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Check your email for a temporary password to log in with.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reset_password_success_title).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reset_password_done_button).performClick()
        reach(activity, R.id.loginFragment)
        val user = TestBackend.server.store.userByEmail(email)!!
        assertEquals(user.password, temporaryPassword(email))
        assertTrue(user.needsPasswordReset)
    }

    @Test
    fun unknownEmailShowsTheError() {
        val activity = forgotPassword("nobody${System.nanoTime()}@example.org")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No account uses nobody"))
        assertEquals(R.id.passwordFragment, nav(activity).currentDestination!!.id)
        assertTrue(view<View>(activity, R.id.btn_continue).isEnabled)
    }

    @Test
    fun logInWithTheTemporaryPasswordForcesANewOne() {
        val email = account()
        val activity = forgotPassword(email)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reset_password_done_button).performClick()
        reach(activity, R.id.loginFragment)
        type(activity, R.id.edit_email, email)
        type(activity, R.id.edit_password, temporaryPassword(email))
        tap(activity, R.id.btn_continue)
        reach(activity, R.id.passwordResetFragment)

        type(activity, R.id.edit_password, "Chosen456")
        type(activity, R.id.edit_password_2, "Chosen45")
        assertFalse(view<View>(activity, R.id.btn_continue).isEnabled)
        type(activity, R.id.edit_password_2, "Chosen456")
        tap(activity, R.id.btn_continue)
        TestBackend.waitFor { !App.mInstance.needsPasswordReset }
        tap(activity, R.id.btn_continue)
        reach(activity, R.id.groupFragment)
        val user = TestBackend.server.store.userByEmail(email)!!
        assertEquals("Chosen456", user.password)
        assertFalse(user.needsPasswordReset)
    }
}
