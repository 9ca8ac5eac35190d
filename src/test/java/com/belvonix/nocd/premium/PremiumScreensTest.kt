package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.Callback
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    private fun Member.chatWithClinician(): Member {
        var done = false
        com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
            .setPremiumClinician(App.mInstance.accessToken, "102", Callback { done = true })
        TestBackend.waitFor { done }
        flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
        return this
    }

    private fun Member.drawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        settle()
    }

    @Test
    fun premiumProfileFromTheChatDrawerShowsTheIntakeAnswers() {
        val m = Member().launch().chatWithClinician()
        TestBackend.server.store.state<Any>(m.user, "premium") { error("none") }.let { p ->
            mapOf("firstName" to "Ann", "dob" to "04-09-1991", "state" to "Ohio", "insurance" to "Aetna").forEach { (k, v) ->
                p.javaClass.getDeclaredField(k).apply { isAccessible = true }.set(p, v)
            }
        }
        m.drawer(R.id.premiumProfileFragment)
        assertEquals(R.id.premiumProfileFragment, m.nav.currentDestination!!.id)
        assertEquals("Ann", m.view<TextView>(R.id.text_name).text.toString())
        assertEquals("4/9/1991", m.view<TextView>(R.id.text_birthday).text.toString())
        assertEquals("Ohio", m.view<TextView>(R.id.text_state).text.toString())
        assertEquals("Aetna", m.view<TextView>(R.id.text_insurance).text.toString())
    }

    /** The chat row at this position as the screen lays it out, scrolled to as a member would. */
    private fun Member.row(position: Int): android.view.View? {
        val rows = view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        rows.scrollToPosition(position); settle()
        return rows.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }
    }

    /** The chat action button reading this text, on the first laid-out row that shows it. */
    private fun Member.chatButton(text: String): android.view.View =
        (0 until view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount).firstNotNullOf { p ->
            row(p)?.findViewById<TextView>(R.id.btn_chat_action)?.takeIf { it.isShown && it.text == text }
        }

    @Test
    fun clinicianProfileOpensFromTheChat() {
        val m = Member().launch().chatWithClinician()
        val contact = (0 until m.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            .firstNotNullOf { m.row(it)?.findViewById<android.view.View>(R.id.layout_contact)?.takeIf { c -> c.isShown } }
        contact.performClick(); m.settle()
        val profile = ShadowDialog.getLatestDialog()
        assertEquals("Marcus Ibarra", profile.findViewById<TextView>(R.id.text_clinician_name).text.toString())
        assertEquals("Austin, TX", profile.findViewById<TextView>(R.id.text_clinician_location).text.toString())
    }

    @Test
    fun chatButtonsLeadToTheIntakeAndThePlans() {
        val m = Member().launch().chatWithClinician()
        assertEquals("Marcus Ibarra", m.view<TextView>(R.id.toolbar_title).text.toString())
        m.chatButton("Complete intake").performClick(); m.settle()
        assertEquals(R.id.premiumOnboardingFragment, m.nav.currentDestination!!.id)
        m.nav.popBackStack(); m.settle()
        m.chatButton("See plans").performClick(); m.settle()
        assertEquals(R.id.premiumProductsFragment, m.nav.currentDestination!!.id)
    }

    @Test
    fun paymentMethodsScreenAsksForAKeyAndShowsWhyCardsCannotLoad() {
        val m = Member().launch().chatWithClinician()
        m.drawer(R.id.premiumPaymentMethodFragment)
        assertEquals(R.id.premiumPaymentMethodFragment, m.nav.currentDestination!!.id)
        TestBackend.waitFor { m.view<TextView>(R.id.text_card_number).text.isNotEmpty() }
        assertTrue(m.premium("customerId").toString().isNotEmpty())
    }

    @Test
    fun paymentCompleteShowsItsTextAndContactSendsFeedback() {
        val m = Member().launch()
        m.navigate(R.id.premiumPaymentCompleteFragment, android.os.Bundle().apply { putString("BUNDLE_NAV_DATA", "Your first session is booked.") })
        assertEquals("Your first session is booked.", m.view<TextView>(R.id.text_description).text.toString())
        m.tap(R.id.btn_contact)
        val popup = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        popup.findViewById<TextView>(R.id.edit_dialog)!!.text = "Who do I call?"
        popup.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); m.settle()
        @Suppress("UNCHECKED_CAST")
        val got = TestBackend.server.store.shared<MutableList<com.google.gson.JsonObject>>("feedback") { ArrayList() }.last()
        assertEquals("Who do I call?", got.get("feedback").asString)
        assertEquals("FEEDBACK_BUTTON", got.get("source").asString)
    }
}
