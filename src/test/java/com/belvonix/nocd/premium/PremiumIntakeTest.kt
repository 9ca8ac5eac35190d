/*
 * Drives the premium intake screens through the signed-in test harness and checks what the test
 * backend stores, read back with premium(user, key). The upToTheBirthday helper fills in state,
 * insurance and name, then opens the birthday picker. Each test then sets a date on that picker.
 * The first test checks that the answers are saved, that they refill the earlier steps when going
 * back, and that the flow ends on the premium screen. The second checks that an under-18 date is
 * refused both on screen and by the server.
 */
package com.belvonix.nocd.premium

import android.app.DatePickerDialog
import android.widget.Spinner
import android.widget.TextView
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend.premium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumIntakeTest {
    private fun spinner(id: Int) = SignedIn.view<Spinner>(id)

    /**
     * Selects the first adapter position whose item equals the given text. first throws
     * NoSuchElementException when no item matches, and the !! fails if the spinner is not on
     * screen.
     */
    private fun select(id: Int, item: String) = spinner(id)!!.run { setSelection((0 until count).first { getItemAtPosition(it) == item }) }

    /** The intake up to its birthday picker: Alaska (once saved), Cigna (once the choices have loaded) and a name. */
    private fun upToTheBirthday(user: backend.User, first: String) {
        SignedIn.go(R.id.action_global_premiumOnboardingFragment)
        // The state spinner must be laid out before select can look it up.
        SignedIn.waitLaidOut { spinner(R.id.spinner_3) != null }
        select(R.id.spinner_3, "Alaska")
        // The next step starts only once the backend holds the chosen state.
        SignedIn.waitLaidOut { premium(user, "state") == "Alaska" }
        SignedIn.tap(R.id.btn_next_3)
        // The doc comment's "once the choices have loaded" is checked as more than one item in the
        // insurance spinner; a missing spinner counts as zero.
        SignedIn.waitFor { (spinner(R.id.spinner_4)?.count ?: 0) > 1 }
        select(R.id.spinner_4, "Cigna")
        SignedIn.tap(R.id.btn_next_4)
        SignedIn.type(R.id.edit_firstname, first)
        SignedIn.type(R.id.edit_lastname, "Lee")
        SignedIn.tap(R.id.btn_next_5)
        // Opens the date picker; callers fetch it as the latest dialog.
        SignedIn.tap(R.id.layout_selector)
        // Next stays disabled while no birthday has been picked.
        assertFalse(SignedIn.view<TextView>(R.id.btn_next_6)!!.isEnabled)
    }

    @Test
    fun intakeAnswersAreSavedAndComeBackOnTheNextRead() {
        val user = SignedIn.user()
        SignedIn.start(user)
        upToTheBirthday(user, "Ann")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(1990, 2, 5)
        // android.R.id.button1 is the dialog's positive button.
        SignedIn.tap(android.R.id.button1)
        assertEquals("3/5/1990", SignedIn.view<TextView>(R.id.text_birthday)!!.text.toString())
        SignedIn.waitFor { premium(user, "dob") == "03-05-1990" }
        // The earlier steps' answers are stored under these four keys by the time the birthday is
        // saved.
        assertEquals(listOf("Alaska", "Cigna", "Ann", "Lee"), listOf("state", "insurance", "firstName", "lastName").map { premium(user, it) })

        // Each back tap returns one step, and that step's fields are refilled from the saved
        // answers.
        SignedIn.tap(R.id.btn_back)
        SignedIn.waitFor { SignedIn.view<TextView>(R.id.edit_firstname)?.text.toString() == "Ann" }
        assertEquals("Lee", SignedIn.view<TextView>(R.id.edit_lastname)!!.text.toString())
        SignedIn.tap(R.id.btn_back)
        SignedIn.waitFor { spinner(R.id.spinner_4)?.selectedItem == "Cigna" }
        SignedIn.tap(R.id.btn_back)
        SignedIn.waitFor { spinner(R.id.spinner_3)?.selectedItem == "Alaska" }

        // With every answer restored, each next button is already enabled, so tapping them in
        // order walks to the disclaimer and accepts it.
        listOf(R.id.btn_next_3, R.id.btn_next_4, R.id.btn_next_5, R.id.btn_next_6, R.id.btn_continue_disclaimer).forEach { SignedIn.tap(it) }
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.premiumFragment }
        // Continuing past the disclaimer stores policyAccepted as true.
        assertEquals(true, premium(user, "policyAccepted"))
    }

    @Test
    fun tooYoungBirthdayKeepsNextOffAndTheServerRefusesIt() {
        val user = SignedIn.user()
        SignedIn.start(user)
        upToTheBirthday(user, "Kid")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10, 0, 1)
        SignedIn.tap(android.R.id.button1)
        assertFalse(SignedIn.view<TextView>(R.id.btn_next_6)!!.isEnabled)
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == "You must be at least 18 to join." }
        // The stored birthday stays the empty string, so the server did not save the refused date.
        assertEquals("", premium(user, "dob"))
    }
}
