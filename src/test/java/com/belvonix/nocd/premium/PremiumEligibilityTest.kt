/*
 * Follows the premium eligibility steps, the products overview and the landing web page, checking
 * each step's effect through the backend's premium values. Eligibility takes a birthday from a
 * date picker, one spinner answer, a clinician pick, the disclaimer and a name. It must end on the
 * products landing screen with premiumStatus set to onboarding_products. The overview test expects
 * two plans, and its reset must lead to the landing web page with showProducts false and the
 * status onboarding.
 */
package com.belvonix.nocd.premium

import android.app.DatePickerDialog
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend.premium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumEligibilityTest {
    @Test
    fun eligibilityStepsMatchAClinicianAndLeadToTheProductOverview() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.go(R.id.premiumEligibilityFragment)
        // Next stays disabled until a birthday has been picked.
        assertFalse(SignedIn.screen().findViewById<TextView>(R.id.btn_next_6).isEnabled)
        SignedIn.tap(R.id.layout_selector)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(1990, 0, 15)
        SignedIn.tap(android.R.id.button1)
        assertEquals("1/15/1990", SignedIn.view<TextView>(R.id.text_birthday)!!.text.toString())
        assertTrue(SignedIn.view<TextView>(R.id.btn_next_6)!!.isEnabled)
        SignedIn.tap(R.id.btn_next_6)
        SignedIn.waitFor { premium(user, "clickedGetStarted") == true }

        SignedIn.waitLaidOut { SignedIn.view<Spinner>(R.id.spinner_3) != null }
        // Picks spinner position 3 before continuing to the clinician search.
        SignedIn.view<Spinner>(R.id.spinner_3)!!.setSelection(3)
        SignedIn.tap(R.id.btn_next_3)
        // The clinician search shows its loading screen for at least 2 s.
        SignedIn.waitLaidOut { SignedIn.view<TextView>(R.id.text_clinician_found) != null }
        // Takes the first run of digits in the found text, so the count must be 3 whatever words
        // surround it.
        assertEquals("3", Regex("\\d+").find(SignedIn.view<TextView>(R.id.text_clinician_found)!!.text)!!.value)
        // Clicks the first listed clinician's button; the detail name must then match, and
        // continuing must store clinicianID 101 on the backend.
        SignedIn.view<RecyclerView>(R.id.item_picker)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_next).performClick()
        SignedIn.waitFor { SignedIn.view<TextView>(R.id.text_clinician_name)?.text.toString() == "Dana Whitfield" }
        SignedIn.tap(R.id.btn_continue_clinician_2)
        SignedIn.waitFor { premium(user, "clinicianID") == 101 }

        SignedIn.tap(R.id.btn_continue_disclaimer)
        SignedIn.waitFor { premium(user, "policyAccepted") == true }
        SignedIn.type(R.id.edit_firstname, "Ann")
        SignedIn.type(R.id.edit_lastname, "Lee")
        SignedIn.tap(R.id.btn_next_5)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.premiumProductsLandingFragment }
        assertEquals("Ann", premium(user, "firstName"))
        assertEquals("onboarding_products", App.mInstance.premiumStatus)
    }

    @Test
    fun productOverviewListsPlansAndEditGoesBackToTheLandingPage() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.go(R.id.premiumEligibilityFragment)
        // Navigates by the action id straight from eligibility to the products landing screen,
        // skipping the steps.
        SignedIn.go(R.id.action_premiumEligibilityFragment_to_premiumProductsLandingFragment)
        SignedIn.waitFor { premium(user, "seenOverview") == true }
        SignedIn.waitFor { SignedIn.view<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        SignedIn.tap(R.id.btn_reset)
        // button1 is the dialog's positive button, which confirms going back.
        SignedIn.tap(android.R.id.button1)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.premiumWebViewFragment }
        assertEquals(false, premium(user, "showProducts"))
        assertEquals("onboarding", App.mInstance.premiumStatus)
    }

    @Test
    fun premiumLandingPageLoadsTheServersUrlAndGetStartedOpensEligibility() {
        SignedIn.start()
        val page = SignedIn.go(R.id.premiumWebViewFragment).requireView()
        // The web view must load the premiumLandingUrl held in App.
        assertEquals(App.mInstance.premiumLandingUrl, shadowOf(page.findViewById<WebView>(R.id.c_webview)).lastLoadedUrl)
        SignedIn.tap(R.id.btn_action)
        assertEquals(R.id.premiumEligibilityFragment, SignedIn.nav().currentDestination!!.id)
    }
}
