package com.belvonix.nocd.premium

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumPayTest {
    private fun Dialog.find(text: String): TextView? {
        fun walk(v: android.view.View): TextView? = (v as? TextView)?.takeIf { it.text.toString() == text }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(window!!.decorView)
    }

    @Test
    fun plansAreListedAndACardPaymentWithoutACardSourceStaysUnpaid() {
        val m = Member().launch()
        m.navigate(R.id.premiumProductsFragment)
        assertEquals(2, m.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        m.tap(R.id.btn)
        assertEquals(R.id.premiumPaymentFragment, m.nav.currentDestination!!.id)
        assertEquals("Therapy plan", m.view<TextView>(R.id.text_title).text.toString())
        assertEquals("therapy", m.premium("seenProduct"))

        m.tap(R.id.btn_next_payment)
        val stripe = ShadowDialog.getLatestDialog()
        assertTrue(stripe.isShowing)
        assertFalse(m.view<Button>(R.id.btn_next_payment).isEnabled)
        stripe.find(m.activity.getString(R.string.btn_purchase))!!.performClick()
        m.settle()
        assertFalse(stripe.isShowing)
        assertTrue(m.view<Button>(R.id.btn_next_payment).isEnabled)
        assertEquals("", m.premium("subId"))
    }

    @Test
    fun promoCodeIsCheckedByTheServerAndLowersThePrice() {
        val m = Member().launch()
        m.navigate(R.id.premiumPaymentFragment, android.os.Bundle().apply { putString("id", "therapy") })
        m.tap(R.id.text_price_promo_add)
        val dialog = ShadowDialog.getLatestDialog()
        // Before any error or accepted code, neither screen shows an error text or the "applied" overlay.
        assertEquals(listOf(false, false, false), listOf(m.view<android.view.View>(R.id.text_error),
            dialog.findViewById(R.id.text_error), dialog.findViewById<android.view.View>(R.id.layout_complete_promo)).map { it.isShown })
        val code = dialog.findViewById<TextView>(R.id.edit_promo)
        code.text = "NOPE"
        dialog.findViewById<Button>(R.id.btn_submit).performClick(); m.settle()
        assertEquals("This promo code is not valid.", dialog.findViewById<TextView>(R.id.text_error).text.toString())
        code.text = "WELCOME20"
        dialog.findViewById<Button>(R.id.btn_submit).performClick(); m.settle()
        assertEquals("$160", m.view<TextView>(R.id.text_price_promo).text.toString())
        assertEquals("Promo code: WELCOME20", m.view<TextView>(R.id.text_price_promo_add).text.toString())
    }

    @Test
    fun sponsoredPurchaseIsDeclinedUntilTheBillingServiceSaysPaid() {
        val m = Member().launch()
        var done = false
        com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring).setPremiumInsurance(App.mInstance.accessToken, "Employer Assistance Program", Callback { done = true })
        TestBackend.waitFor { done }
        m.navigate(R.id.premiumPaymentFragment, android.os.Bundle().apply { putString("id", "therapy") })
        m.tap(R.id.btn_next_payment)
        assertEquals("Your payment was declined. You have not been charged.", m.view<TextView>(R.id.text_error).text.toString())
        assertEquals("", m.premium("subId"))

        m.setPaid()
        m.tap(R.id.btn_next_payment)
        assertEquals("active", m.premium("subStatus"))
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Your sponsored plan is active.", popup.findViewById<TextView>(R.id.text_title).text.toString())
        popup.findViewById<Button>(R.id.btn_continue).performClick(); m.settle()
        assertEquals(R.id.premiumFragment, m.nav.currentDestination!!.id)
    }
}
