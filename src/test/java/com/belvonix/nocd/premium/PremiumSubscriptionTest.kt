/*
 * Drives the subscription screen, whose single action button changes label and target with the
 * member's status. A paid member cycles between "active" and "active_until_period_end" by
 * cancelling and reactivating; each change is checked on the backend. An unpaid member is offered
 * to resubscribe instead. In that case the button leads to the plans list.
 */
package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.TestBackend.premium
import com.belvonix.nocd.repository.RemoteResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionTest {
    /**
     * One button serves cancel, reactivate and resubscribe; its label shows which.
     */
    private fun action() = SignedIn.view<TextView>(R.id.btn_action)?.text?.toString()

    private fun subscriptionScreen() {
        SignedIn.go(R.id.premiumSubscriptionFragment)
    }

    @Test
    fun paidMemberCancelsAndReactivatesTheSubscription() {
        val user = SignedIn.user()
        SignedIn.start(user)
        // The billing service (test hook) reports this member as paid; they subscribe through the app's purchase call.
        backend.PremiumModule.setPaid(TestBackend.server.store, user.email, true)
        // The purchase call succeeds only because the billing hook above reports the member as
        // paid.
        assertTrue(SignedIn.call<Any> { com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
            .setSubscriptionPurchase(App.mInstance.accessToken, "", it) } is RemoteResponse.Success)
        subscriptionScreen()
        val cancel = SignedIn.activity.getString(R.string.btn_cancel_subscription)
        // The label switches to cancel once the active subscription has loaded.
        SignedIn.waitFor { action() == cancel }
        SignedIn.tap(R.id.btn_action)
        // The first tap only opens the cancel screen; the second, on that screen, confirms.
        assertEquals(R.id.premiumCancelFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.tap(R.id.btn_action)
        // Cancelling keeps access to the end of the period rather than ending it at once.
        SignedIn.waitFor { premium(user, "subStatus") == "active_until_period_end" }

        // Returns to the subscription screen, keeping it on the back stack, so it reloads the new
        // status.
        SignedIn.nav().popBackStack(R.id.premiumSubscriptionFragment, false)
        SignedIn.waitFor { action() == SignedIn.activity.getString(R.string.btn_reactivate_subscription) }
        SignedIn.tap(R.id.btn_action)
        SignedIn.waitFor { action() == cancel }
        // Reactivating restores the status to "active", and the button offers cancel again.
        assertEquals("active", premium(user, "subStatus"))
    }

    @Test
    fun unpaidMemberIsOfferedToResubscribe() {
        SignedIn.start()
        subscriptionScreen()
        // A member with no paid subscription is offered resubscribe, which opens the plans list.
        SignedIn.waitFor { action() == SignedIn.activity.getString(R.string.btn_resubscribe) }
        SignedIn.tap(R.id.btn_action)
        assertEquals(R.id.premiumProductsFragment, SignedIn.nav().currentDestination!!.id)
    }
}
