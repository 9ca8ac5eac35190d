/*
 * Exercises the premium plans list and payment screen against the test backend. Three scenarios
 * are covered: a card purchase with no card source, a promo code checked by the server, and a
 * sponsored purchase that depends on the billing hook's paid flag. Payment state is read back
 * through premium(user, key), with the empty string meaning nothing was stored. The text helper
 * reads the payment screen's own views, so assertions still work while a dialog sits on top.
 */
package com.belvonix.nocd.premium

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.PremiumPaymentFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.TestBackend.premium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumPayTest {
    /** A text of the payment screen (behind any dialog). */
    private fun text(id: Int) = SignedIn.screen().findViewById<TextView>(id)?.text?.toString()

    private fun therapyPayment() {
        // The "id" argument picks which plan the payment screen shows.
        SignedIn.go(R.id.premiumPaymentFragment, android.os.Bundle().apply { putString("id", "therapy") })
    }

    @Test
    fun plansAreListedAndACardPaymentWithoutACardSourceStaysUnpaid() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.go(R.id.premiumProductsFragment)
        // Both plans must be bound before a plan button can be tapped.
        SignedIn.waitFor { SignedIn.view<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        SignedIn.tap(R.id.btn)
        SignedIn.fragment(PremiumPaymentFragment::class.java)
        SignedIn.waitFor { text(R.id.text_title) == "Therapy plan" }
        // Opening a plan's payment screen records it on the backend as the seen product.
        SignedIn.waitFor { premium(user, "seenProduct") == "therapy" }

        SignedIn.tap(R.id.btn_next_payment)
        // The dialog opened by the payment button; its showing state is watched below.
        val stripe = ShadowDialog.getLatestDialog()
        assertTrue(stripe.isShowing)
        // The payment button stays disabled while the card dialog is open.
        assertFalse(SignedIn.view<Button>(R.id.btn_next_payment)!!.isEnabled)
        // Taps the dialog's purchase button by its label.
        SignedIn.tap(SignedIn.activity.getString(R.string.btn_purchase))
        SignedIn.waitFor { !stripe.isShowing }
        // Once the dialog closes without a card source, the payment button is enabled again and no
        // subscription id is stored.
        assertTrue(SignedIn.view<Button>(R.id.btn_next_payment)!!.isEnabled)
        assertEquals("", premium(user, "subId"))
    }

    @Test
    fun promoCodeIsCheckedByTheServerAndLowersThePrice() {
        SignedIn.start()
        therapyPayment()
        SignedIn.tap(R.id.text_price_promo_add)
        val dialog = ShadowDialog.getLatestDialog()
        // Before any error or accepted code, neither screen shows an error text or the "applied" overlay.
        assertEquals(listOf(false, false, false), listOf(SignedIn.screen().findViewById<View>(R.id.text_error),
            dialog.findViewById(R.id.text_error), dialog.findViewById<View>(R.id.layout_complete_promo)).map { it.isShown })
        SignedIn.type(R.id.edit_promo, "NOPE")
        SignedIn.tap(R.id.btn_submit)
        // A rejected code shows its message inside the promo dialog, not on the payment screen.
        SignedIn.waitFor { dialog.findViewById<TextView>(R.id.text_error).text.toString() == "This promo code is not valid." }
        SignedIn.type(R.id.edit_promo, "WELCOME20")
        SignedIn.tap(R.id.btn_submit)
        // An accepted code sets the discounted price to $160 and relabels the add link with the
        // code.
        SignedIn.waitFor { text(R.id.text_price_promo) == "$160" }
        assertEquals("Promo code: WELCOME20", text(R.id.text_price_promo_add))
    }

    @Test
    fun sponsoredPurchaseIsDeclinedUntilTheBillingServiceSaysPaid() {
        val user = SignedIn.user()
        SignedIn.start(user)
        // Sets the insurance to the employer programme through the app's repository call, which
        // makes the purchase sponsored.
        SignedIn.call<Any> { com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
            .setPremiumInsurance(App.mInstance.accessToken, "Employer Assistance Program", it) }
        therapyPayment()
        SignedIn.tap(R.id.btn_next_payment)
        // While the billing hook reports unpaid, the purchase is declined and no subscription id
        // is stored.
        SignedIn.waitFor { text(R.id.text_error) == "Your payment was declined. You have not been charged." }
        assertEquals("", premium(user, "subId"))

        // Test hook: the billing service now reports this member as paid, so the same tap
        // succeeds.
        backend.PremiumModule.setPaid(TestBackend.server.store, user.email, true)
        SignedIn.tap(R.id.btn_next_payment)
        SignedIn.waitFor { SignedIn.text("Your sponsored plan is active.") != null }
        // A successful sponsored purchase stores subStatus as "active".
        assertEquals("active", premium(user, "subStatus"))
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.premiumFragment }
    }
}
