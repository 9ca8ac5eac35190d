package com.belvonix.nocd.premium

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import com.belvonix.nocd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumIntakeTest {
    @Test
    fun intakeAnswersAreSavedAndComeBackOnTheNextRead() {
        val m = Member().launch()
        m.navigate(R.id.action_global_premiumOnboardingFragment)
        val states = m.activity.resources.getStringArray(R.array.premium_state)
        m.view<Spinner>(R.id.spinner_3).setSelection(states.indexOf("Alaska"))
        m.settle()
        m.tap(R.id.btn_next_3)
        val insurance = m.view<Spinner>(R.id.spinner_4)
        insurance.setSelection((0 until insurance.count).first { insurance.getItemAtPosition(it) == "Cigna" })
        m.settle()
        m.tap(R.id.btn_next_4)
        m.view<TextView>(R.id.edit_firstname).text = "Ann"
        m.view<TextView>(R.id.edit_lastname).text = "Lee"
        m.tap(R.id.btn_next_5)
        assertFalse(m.view<TextView>(R.id.btn_next_6).isEnabled)
        m.tap(R.id.layout_selector)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        m.settle()
        assertEquals("3/5/1990", m.view<TextView>(R.id.text_birthday).text.toString())

        assertEquals(listOf("Alaska", "Cigna", "Ann", "Lee", "03-05-1990"),
            listOf("state", "insurance", "firstName", "lastName", "dob").map { m.premium(it) })

        m.tap(R.id.btn_back)
        assertEquals("Ann", m.view<TextView>(R.id.edit_firstname).text.toString())
        assertEquals("Lee", m.view<TextView>(R.id.edit_lastname).text.toString())
        m.tap(R.id.btn_back)
        assertEquals("Cigna", m.view<Spinner>(R.id.spinner_4).selectedItem)
        m.tap(R.id.btn_back)
        assertEquals("Alaska", m.view<Spinner>(R.id.spinner_3).selectedItem)

        m.tap(R.id.btn_next_3); m.tap(R.id.btn_next_4); m.tap(R.id.btn_next_5); m.tap(R.id.btn_next_6)
        m.tap(R.id.btn_continue_disclaimer)
        assertEquals(true, m.premium("policyAccepted"))
        assertEquals(R.id.premiumFragment, m.nav.currentDestination!!.id)
    }

    @Test
    fun tooYoungBirthdayKeepsNextOffAndTheServerRefusesIt() {
        val m = Member().launch()
        m.navigate(R.id.action_global_premiumOnboardingFragment)
        m.view<Spinner>(R.id.spinner_3).setSelection(2)
        m.settle()
        m.tap(R.id.btn_next_3)
        val insurance = m.view<Spinner>(R.id.spinner_4)
        insurance.setSelection(1); m.settle(); m.tap(R.id.btn_next_4)
        m.view<TextView>(R.id.edit_firstname).text = "Kid"
        m.view<TextView>(R.id.edit_lastname).text = "Lee"
        m.tap(R.id.btn_next_5)
        m.tap(R.id.layout_selector)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10
        picker.updateDate(year, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        m.settle()
        assertFalse(m.view<TextView>(R.id.btn_next_6).isEnabled)
        assertEquals("", m.premium("dob"))
        assertEquals("You must be at least 18 to join.", ShadowToast.getTextOfLatestToast())
    }
}
