package com.belvonix.nocd.auth

import android.view.View
import android.widget.Button
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.auth.AuthScreens.PASSWORD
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun loginScreen() = launch().also {
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        tap(it, R.id.btn_login)
        reach(it, R.id.loginFragment)
    }

    @Test
    fun logInFromTheStartScreenOpensTheHome() {
        val email = account()
        val activity = loginScreen()
        type(activity, R.id.edit_email, email)
        type(activity, R.id.edit_password, PASSWORD)
        tap(activity, R.id.btn_continue)
        reach(activity, R.id.groupFragment)
        assertEquals(email, App.mInstance.email)
        assertTrue(App.mInstance.isAuthorized())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flutter_container).visibility)
    }

    @Test
    fun malformedEmailOrWrongPasswordKeepsTheLoginScreen() {
        val email = account()
        val activity = loginScreen()
        type(activity, R.id.edit_email, "ann@")
        assertFalse(view<Button>(activity, R.id.btn_continue).isEnabled)
        type(activity, R.id.edit_email, email)
        type(activity, R.id.edit_password, "Wrong1234")
        tap(activity, R.id.btn_continue)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or password is incorrect", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, nav(activity).currentDestination!!.id)
        assertTrue(view<Button>(activity, R.id.btn_continue).isEnabled)
        assertFalse(App.mInstance.isAuthorized())
    }
}
