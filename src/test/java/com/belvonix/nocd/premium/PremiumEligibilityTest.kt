package com.belvonix.nocd.premium

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumEligibilityTest {
    private fun yes(d: android.app.Dialog) = ((d as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        ?: (d as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()

    @Test
    fun eligibilityStepsMatchAClinicianAndLeadToTheProductOverview() {
        val m = Member().launch()
        m.navigate(R.id.premiumEligibilityFragment)
        assertFalse(m.view<TextView>(R.id.btn_next_6).isEnabled)
        m.tap(R.id.layout_selector)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); m.settle()
        assertEquals("1/15/1990", m.view<TextView>(R.id.text_birthday).text.toString())
        assertTrue(m.view<TextView>(R.id.btn_next_6).isEnabled)
        m.tap(R.id.btn_next_6)
        assertEquals(true, m.premium("clickedGetStarted"))

        m.view<Spinner>(R.id.spinner_3).setSelection(3); m.settle()
        m.tap(R.id.btn_next_3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); m.settle()
        assertEquals("3", Regex("\\d+").find(m.view<TextView>(R.id.text_clinician_found).text)!!.value)
        m.view<RecyclerView>(R.id.item_picker).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_next).performClick(); m.settle()
        val profile = ShadowDialog.getLatestDialog()
        assertEquals("Dana Whitfield", profile.findViewById<TextView>(R.id.text_clinician_name).text.toString())
        profile.findViewById<android.view.View>(R.id.btn_continue_clinician_2).performClick(); m.settle()
        assertEquals(101, m.premium("clinicianID"))

        m.tap(R.id.btn_continue_disclaimer)
        assertEquals(true, m.premium("policyAccepted"))
        m.view<TextView>(R.id.edit_firstname).text = "Ann"
        m.view<TextView>(R.id.edit_lastname).text = "Lee"
        m.tap(R.id.btn_next_5)
        assertEquals("Ann", m.premium("firstName"))
        assertEquals(R.id.premiumProductsLandingFragment, m.nav.currentDestination!!.id)
        assertEquals("onboarding_products", App.mInstance.premiumStatus)
    }

    @Test
    fun productOverviewListsPlansAndEditGoesBackToTheLandingPage() {
        val m = Member().launch()
        m.navigate(R.id.premiumEligibilityFragment)
        m.nav.navigate(R.id.action_premiumEligibilityFragment_to_premiumProductsLandingFragment); m.settle()
        assertEquals(true, m.premium("seenOverview"))
        assertEquals(2, m.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        m.tap(R.id.btn_reset)
        yes(ShadowDialog.getLatestDialog()); m.settle()
        assertEquals(R.id.premiumWebViewFragment, m.nav.currentDestination!!.id)
        assertEquals(false, m.premium("showProducts"))
        assertEquals("onboarding", App.mInstance.premiumStatus)
    }

    @Test
    fun premiumLandingPageLoadsTheServersUrlAndGetStartedOpensEligibility() {
        val m = Member().launch()
        m.navigate(R.id.premiumWebViewFragment)
        assertEquals(App.mInstance.premiumLandingUrl, shadowOf(m.view<android.view.View>(R.id.webview).findViewById<android.webkit.WebView>(R.id.c_webview)).lastLoadedUrl)
        m.tap(R.id.btn_action)
        assertEquals(R.id.premiumEligibilityFragment, m.nav.currentDestination!!.id)
    }
}
