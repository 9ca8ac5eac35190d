package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionTest {
    /** A member whom the billing service (test hook) reports as paid, subscribed through the app's purchase call. */
    private fun subscribed(): Member {
        val m = Member().launch()
        m.setPaid()
        var bought: Any? = null
        com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring).setSubscriptionPurchase(App.mInstance.accessToken, "", Callback { bought = it })
        TestBackend.waitFor { bought != null }
        assertTrue(bought is RemoteResponse.Success<*>)
        return m
    }

    @Test
    fun paidMemberCancelsAndReactivatesTheSubscription() {
        val m = subscribed()
        m.navigate(R.id.premiumSubscriptionFragment)
        assertEquals(m.activity.getString(R.string.btn_cancel_subscription), m.view<TextView>(R.id.btn_action).text.toString())
        m.tap(R.id.btn_action)
        assertEquals(R.id.premiumCancelFragment, m.nav.currentDestination!!.id)
        m.tap(R.id.btn_action)
        assertEquals("active_until_period_end", m.premium("subStatus"))

        m.nav.popBackStack(R.id.premiumSubscriptionFragment, false); m.settle()
        assertEquals(m.activity.getString(R.string.btn_reactivate_subscription), m.view<TextView>(R.id.btn_action).text.toString())
        m.tap(R.id.btn_action)
        assertEquals("active", m.premium("subStatus"))
        assertEquals(m.activity.getString(R.string.btn_cancel_subscription), m.view<TextView>(R.id.btn_action).text.toString())
    }

    @Test
    fun unpaidMemberIsOfferedToResubscribe() {
        val m = Member().launch()
        m.navigate(R.id.premiumSubscriptionFragment)
        assertEquals(m.activity.getString(R.string.btn_resubscribe), m.view<TextView>(R.id.btn_action).text.toString())
        m.tap(R.id.btn_action)
        assertEquals(R.id.premiumProductsFragment, m.nav.currentDestination!!.id)
    }
}
