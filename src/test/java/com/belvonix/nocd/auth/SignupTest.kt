/*
 * Runs native sign-up against the backend: a form is filled, the app asks for an emailed six-digit
 * code, and only the right code creates the account. The main test then goes through the
 * onboarding survey, checks what the backend stored from it, and opens a deep link. The other
 * tests cover a wrong code, a weak password refused locally, and an address that already has an
 * account.
 */
package com.belvonix.nocd.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvonix.nocd.App
import com.belvonix.nocd.HierarchyListFragment
import com.belvonix.nocd.LoginFragment
import com.belvonix.nocd.OnboardingFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.SignupFragment
import com.belvonix.nocd.TestBackend
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignupTest {
    /**
     * A per-instance number keeps each test's email and username unused by earlier tests on the
     * one backend the JVM shares.
     */
    private val n = System.nanoTime() % 1_000_000_000
    private val email = "s$n@example.org"

    private fun fill(password: String = SignedIn.PASSWORD, address: String = email) {
        SignedIn.launch()
        SignedIn.tap(R.id.btn_register)
        SignedIn.fragment(SignupFragment::class.java)
        SignedIn.type(R.id.edit_email, address)
        SignedIn.type(R.id.edit_password, password)
        SignedIn.type(R.id.edit_username, "s$n")
        SignedIn.tap(R.id.btn_continue)
    }

    /**
     * Fills the form, checks that the dialog names the address the code went to, and confirms it
     * with the positive button.
     */
    private fun askForCode() {
        fill()
        SignedIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We sent a 6-digit code to $email. Enter it below to finish signing up.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signUpWithTheMailedCodeLeadsThroughTheSurveyToTheHomeWhereLinksOpen() {
        askForCode()
        // TestBackend.mailedCode takes the last six-digit run in the latest mail sent to this
        // address.
        SignedIn.type(R.id.edit_email_verification, TestBackend.mailedCode(email))
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination?.id == R.id.groupFragment }
        assertEquals("s$n", TestBackend.server.store.userByEmail(email)!!.handle)
        assertEquals(email, App.mInstance.email)
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"REFRESH"}""")
        SignedIn.fragment(OnboardingFragment::class.java)

        // Clicks a list row through its adapter view, as a tap on it would.
        fun pick(position: Int) = SignedIn.view<ListView>(R.id.listview)!!.run { performItemClick(adapter.getView(position, null, this), position, 0) }
        assertEquals(View.GONE, SignedIn.screen().findViewById<View>(R.id.btn_next).visibility)
        // Lets a second of main-looper time pass after each tap, so delayed work the tap posts
        // runs before the next tap.
        repeat(3) { SignedIn.tap(R.id.image_button); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        SignedIn.tap(R.id.btn_next)
        pick(0); pick(3)
        SignedIn.tap(R.id.btn_add)
        // Done stays disabled until the custom motivation has text.
        assertFalse(SignedIn.view<View>(R.id.btn_done)!!.isEnabled)
        SignedIn.type(R.id.edit_text, "Walk the dog")
        SignedIn.tap(R.id.btn_done)
        SignedIn.tap(R.id.btn_next)
        SignedIn.tap(R.id.btn_none)
        pick(1)
        SignedIn.tap(R.id.btn_next)
        // Waits until the list shows rows before moving on.
        SignedIn.waitFor { (SignedIn.view<ListView>(R.id.listview)?.count ?: 0) > 0 }
        SignedIn.tap(R.id.btn_next)
        SignedIn.waitLaidOut { SignedIn.nav().currentDestination?.id == R.id.groupFragment }
        val survey = TestBackend.server.store.state<JsonObject>(TestBackend.server.store.userByEmail(email)!!, "profile") { JsonObject() }
        // The typed motivation comes first, flagged user_generated, followed by two predefined
        // ones.
        assertEquals("""[{"motivation":"Walk the dog","user_generated":true},{"motivation":"family_friends","user_generated":false},""" +
            """{"motivation":"control_wellbeing","user_generated":false}]""", survey["survey_onboarding"].asJsonObject["motivations"].toString())

        // Relaunches with a view intent for a link path; the Flutter deep-link event then makes
        // the app open the hierarchy list.
        SignedIn.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/hierarchy_list")))
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}""")
        SignedIn.fragment(HierarchyListFragment::class.java)
    }

    @Test
    fun wrongCodeCreatesNoAccount() {
        askForCode()
        // Uses 000000 unless that happens to be the mailed code, then 111111, so the entry is
        // always wrong.
        SignedIn.type(R.id.edit_email_verification, "000000".takeIf { it != TestBackend.mailedCode(email) } ?: "111111")
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("That code is not right. Check your email or ask for a new one.", ShadowToast.getTextOfLatestToast())
        assertNull(TestBackend.server.store.userByEmail(email))
        assertEquals(R.id.signupFragment, SignedIn.nav().currentDestination!!.id)
    }

    @Test
    fun passwordWithoutACapitalIsRefusedBeforeAnyRequest() {
        fill(password = "secret123")
        // A right-hand drawable on the password field marks it as refused, and the empty mailbox
        // shows that no request reached the backend.
        assertNotNull(SignedIn.view<TextView>(R.id.edit_password)!!.compoundDrawables[2])
        assertTrue(TestBackend.server.store.mails(email).isEmpty())
        assertEquals(R.id.signupFragment, SignedIn.nav().currentDestination!!.id)
    }

    @Test
    fun emailThatHasAnAccountOffersToLogInWithIt() {
        val existing = SignedIn.user().email
        fill(address = existing)
        SignedIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("An account with this email already exists. Log in, or reset your password.",
            SignedIn.view<TextView>(R.id.text_message)!!.text.toString())
        SignedIn.tap(R.id.btn_login)
        SignedIn.fragment(LoginFragment::class.java)
        // The login screen opens with the existing address already filled in and Continue enabled.
        assertEquals(existing, SignedIn.view<TextView>(R.id.edit_email)!!.text.toString())
        assertTrue(SignedIn.view<View>(R.id.btn_continue)!!.isEnabled)
    }
}
