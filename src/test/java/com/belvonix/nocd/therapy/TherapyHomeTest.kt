package com.belvonix.nocd.therapy

import com.belvonix.nocd.R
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
}
