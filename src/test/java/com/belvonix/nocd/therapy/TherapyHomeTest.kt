package com.belvonix.nocd.therapy

import android.view.ViewGroup
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TherapyHomeTest {
    @Test
    fun newUserOpensOnboardingStepOneFromItsCard() {
        val s = SignedIn()
        s.go(R.id.action_global_therapyFragment, dest = R.id.therapyFragment)
        s.tap("What is OCD?")
        assertEquals(R.id.viewStubFragment, s.nav.currentDestination!!.id)
        s.waitText("Spend more time with family and friends")
    }

    @Test
    fun contentHomeOpensItsEmbeddedCardInTheWebView() {
        val s = SignedIn()
        s.go(R.id.therapyNewFragment, dest = R.id.therapyNewFragment)
        val cards = { s.activity.findViewById<ViewGroup>(R.id.layout_viewstub) }
        TestBackend.waitFor { cards()?.childCount == 2 }
        cards().getChildAt(0).performClick()
        assertEquals(R.id.webviewFragment, s.nav.currentDestination!!.id)
    }
}
