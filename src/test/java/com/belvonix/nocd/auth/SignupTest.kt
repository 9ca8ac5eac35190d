package com.belvonix.nocd.auth

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.auth.AuthScreens.PASSWORD
import com.belvonix.nocd.auth.AuthScreens.account
import com.belvonix.nocd.auth.AuthScreens.flutterEvent
import com.belvonix.nocd.auth.AuthScreens.launch
import com.belvonix.nocd.auth.AuthScreens.nav
import com.belvonix.nocd.auth.AuthScreens.reach
import com.belvonix.nocd.auth.AuthScreens.tap
import com.belvonix.nocd.auth.AuthScreens.type
import com.belvonix.nocd.auth.AuthScreens.view
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignupTest {
    private val n = System.nanoTime() % 1_000_000_000
    private val email = "s$n@example.org"

    private fun fill(password: String = PASSWORD, address: String = email): MainActivity = launch().also {
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        tap(it, R.id.btn_register)
        reach(it, R.id.signupFragment)
        type(it, R.id.edit_email, address)
        type(it, R.id.edit_password, password)
        type(it, R.id.edit_username, "s$n")
        tap(it, R.id.btn_continue)
    }

    private fun askForCode(): MainActivity = fill().also {
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We sent a 6-digit code to $email. Enter it below to finish signing up.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(View.VISIBLE, view<View>(it, R.id.textwidget_email_verification).visibility)
    }

    @Test
    fun signUpWithTheMailedCodeLeadsThroughTheSurveyToTheHomeWhereLinksOpen() {
        val activity = askForCode()
        type(activity, R.id.edit_email_verification, TestBackend.mailedCode(email))
        tap(activity, R.id.btn_continue)
        reach(activity, R.id.groupFragment)
        assertEquals("s$n", TestBackend.server.store.userByEmail(email)!!.handle)
        assertEquals(email, App.mInstance.email)
        flutterEvent("""{"event":"EVENT_OPEN_NATIVE","type":"REFRESH"}""")
        reach(activity, R.id.onboardingFragment)

        fun pick(position: Int) = view<ListView>(activity, R.id.listview).run { performItemClick(adapter.getView(position, null, this), position, 0) }
        assertEquals(View.GONE, view<View>(activity, R.id.btn_next).visibility)
        repeat(3) { tap(activity, R.id.image_button); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        tap(activity, R.id.btn_next)
        pick(0); pick(3)
        tap(activity, R.id.btn_add)
        assertFalse(view<View>(activity, R.id.btn_done).isEnabled)
        type(activity, R.id.edit_text, "Walk the dog")
        tap(activity, R.id.btn_done)
        tap(activity, R.id.btn_next)
        tap(activity, R.id.btn_none)
        pick(1)
        tap(activity, R.id.btn_next)
        TestBackend.waitFor { view<ListView>(activity, R.id.listview).count > 0 }
        tap(activity, R.id.btn_next)
        TestBackend.waitFor { !App.mInstance.showSurveyOnboardingPromptV2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        reach(activity, R.id.groupFragment)
        val survey = TestBackend.server.store.state<JsonObject>(TestBackend.server.store.userByEmail(email)!!, "profile") { JsonObject() }
        assertEquals("""[{"motivation":"Walk the dog","user_generated":true},{"motivation":"family_friends","user_generated":false},""" +
            """{"motivation":"control_wellbeing","user_generated":false}]""", survey["survey_onboarding"].asJsonObject["motivations"].toString())

        val link = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/hierarchy_list"))).setup().get()
        flutterEvent("""{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}""")
        reach(link, R.id.hierarchyListFragment)
    }

    @Test
    fun wrongCodeCreatesNoAccount() {
        val activity = askForCode()
        type(activity, R.id.edit_email_verification, "000000".takeIf { it != TestBackend.mailedCode(email) } ?: "111111")
        tap(activity, R.id.btn_continue)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("That code is not right. Check your email or ask for a new one.", ShadowToast.getTextOfLatestToast())
        assertNull(TestBackend.server.store.userByEmail(email))
        assertEquals(R.id.signupFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun passwordWithoutACapitalIsRefusedBeforeAnyRequest() {
        val activity = fill(password = "secret123")
        assertNotNull(view<TextView>(activity, R.id.edit_password).compoundDrawables[2])
        assertTrue(TestBackend.server.store.mails(email).isEmpty())
        assertEquals(R.id.signupFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun emailThatHasAnAccountOffersToLogInWithIt() {
        val existing = account()
        val activity = fill(address = existing)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("An account with this email already exists. Log in, or reset your password.",
            dialog.findViewById<TextView>(R.id.text_message).text.toString())
        dialog.findViewById<View>(R.id.btn_login).performClick()
        reach(activity, R.id.loginFragment)
        assertEquals(existing, view<TextView>(activity, R.id.edit_email).text.toString())
        assertTrue(view<View>(activity, R.id.btn_continue).isEnabled)
    }
}
