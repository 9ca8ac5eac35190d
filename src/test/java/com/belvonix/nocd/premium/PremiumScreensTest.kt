/*
 * Covers the premium screens reached from the clinician chat: the profile with the intake answers,
 * the clinician profile, the chat's action buttons, payment methods, and the payment-complete
 * screen's feedback dialog. Setup goes through PremiumRepositoryImpl calls made with the signed-in
 * token, then opens the native premium chat with a Flutter event. Drawer items are triggered
 * through the navigation menu. Chat rows are found by scrolling each adapter position into view in
 * turn.
 */
package com.belvonix.nocd.premium

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.PremiumFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    /**
     * Both are getters, so each use builds or reads from the current App instance after
     * SignedIn.start.
     */
    private val repo get() = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    private val token get() = App.mInstance.accessToken

    /** A new member whose chosen clinician is Marcus Ibarra, on their chat. */
    private fun chatWithClinician() {
        SignedIn.start()
        // Clinician "102" is the one the assertions below expect as Marcus Ibarra.
        SignedIn.call<Any> { repo.setPremiumClinician(token, "102", it) }
        // This Flutter event opens the native premium chat.
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
    }

    /**
     * Runs the drawer menu item with this id directly, without opening the drawer.
     */
    private fun drawer(id: Int) = SignedIn.activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)

    private fun text(id: Int) = SignedIn.view<TextView>(id)?.text?.toString()

    @Test
    fun premiumProfileFromTheChatDrawerShowsTheIntakeAnswers() {
        chatWithClinician()
        SignedIn.call<Any> { repo.setPremiumName(token, "Ann", "Lee", it) }
        SignedIn.call<Any> { repo.setPremiumBirthday(token, "4", "9", "1991", it) }
        SignedIn.call<Any> { repo.setPremiumState(token, "Ohio", it) }
        SignedIn.call<Any> { repo.setPremiumInsurance(token, "Aetna", it) }
        drawer(R.id.premiumProfileFragment)
        assertEquals(R.id.premiumProfileFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.waitFor { text(R.id.text_name) == "Ann" }
        // The birthday's three parts come back joined with slashes, as "4/9/1991" for "4", "9",
        // "1991".
        assertEquals(listOf("4/9/1991", "Ohio", "Aetna"), listOf(R.id.text_birthday, R.id.text_state, R.id.text_insurance).map(::text))
    }

    /** The chat's rows as the screen lays them out, each scrolled to as a member would. */
    private fun rows(): Sequence<View> {
        val list = SignedIn.view<RecyclerView>(R.id.recyclerView)!!
        // The sequence is lazy, so a firstNotNullOf caller stops scrolling at the first match.
        // Rows that are laid out but not shown are dropped by mapNotNull.
        return (0 until list.adapter!!.itemCount).asSequence().mapNotNull { p ->
            list.scrollToPosition(p)
            SignedIn.waitLaidOut { list.findViewHolderForAdapterPosition(p) != null }
            list.findViewHolderForAdapterPosition(p)!!.itemView.takeIf { it.isShown }
        }
    }

    /** The chat action button reading this text, on the first laid-out row that shows it. */
    private fun chatButton(text: String): View =
        rows().firstNotNullOf { row -> row.findViewById<TextView>(R.id.btn_chat_action)?.takeIf { it.isShown && it.text == text } }

    @Test
    fun clinicianProfileOpensFromTheChat() {
        chatWithClinician()
        // Clicks the contact area of the first visible row that has one.
        rows().firstNotNullOf { it.findViewById<View>(R.id.layout_contact)?.takeIf { c -> c.isShown } }.performClick()
        SignedIn.waitFor { text(R.id.text_clinician_name) == "Marcus Ibarra" }
        assertEquals("Austin, TX", text(R.id.text_clinician_location))
    }

    @Test
    fun chatButtonsLeadToTheIntakeAndThePlans() {
        chatWithClinician()
        // The toolbar showing the clinician's name means the chat has loaded.
        SignedIn.waitFor { text(R.id.toolbar_title) == "Marcus Ibarra" }
        chatButton("Complete intake").performClick()
        assertEquals(R.id.premiumOnboardingFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.nav().popBackStack()
        // After popping back, waits for the chat fragment again before its rows are searched.
        SignedIn.fragment(PremiumFragment::class.java)
        chatButton("See plans").performClick()
        assertEquals(R.id.premiumProductsFragment, SignedIn.nav().currentDestination!!.id)
    }

    @Test
    fun paymentMethodsScreenAsksForAKeyAndShowsWhyCardsCannotLoad() {
        chatWithClinician()
        drawer(R.id.premiumPaymentMethodFragment)
        assertEquals(R.id.premiumPaymentMethodFragment, SignedIn.nav().currentDestination!!.id)
        // The card field starts empty: the screen fills it with the default card or, with no card to load, the reason:
        // the card service's once the backend has given a key, not the key request's "Error: ".
        SignedIn.waitFor { !text(R.id.text_card_number).isNullOrEmpty() }
        assertFalse(text(R.id.text_card_number)!!.startsWith("Error: "))
    }

    @Test
    fun paymentCompleteShowsItsTextAndContactSendsFeedback() {
        SignedIn.start()
        // BUNDLE_NAV_DATA carries the description that the complete screen shows.
        SignedIn.go(R.id.premiumPaymentCompleteFragment, android.os.Bundle().apply { putString("BUNDLE_NAV_DATA", "Your first session is booked.") })
        assertEquals("Your first session is booked.", text(R.id.text_description))
        SignedIn.tap(R.id.btn_contact)
        SignedIn.type(R.id.edit_dialog, "Who do I call?")
        // Confirms the contact dialog by its OK button text.
        SignedIn.tap("OK")
        // The backend's shared "feedback" list, created empty if no feedback has been sent yet.
        val feedback = TestBackend.server.store.shared<MutableList<com.google.gson.JsonObject>>("feedback") { ArrayList() }
        SignedIn.waitFor { feedback.lastOrNull()?.get("feedback")?.asString == "Who do I call?" }
        // Feedback sent from this screen is tagged with the source "FEEDBACK_BUTTON".
        assertEquals("FEEDBACK_BUTTON", feedback.last().get("source").asString)
    }
}
