package com.belvonix.nocd.erp

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.PasscodeActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.ui.passcode.BlurLockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    private fun type(pad: View, code: String) {
        for (digit in code) pad.withText(digit.toString())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lockPadRejectsAWrongCodeAndUnlocksOnTheRightOne() {
        App.mInstance.savePasscode("2468")
        PreferenceManager.getDefaultSharedPreferences(App.mInstance).edit().putBoolean("PASSCODE_SHOW", true).commit()
        val lock = Robolectric.buildActivity(PasscodeActivity::class.java).setup().get()
        val pad = lock.findViewById<BlurLockView>(R.id.blurLockView)
        assertTrue("Log out" in pad.allText())
        type(pad, "1111")
        assertEquals("Incorrect passcode", ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        type(pad, "2468")
        assertTrue(lock.isFinishing)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(App.mInstance).getBoolean("PASSCODE_SHOW", true))
    }

    @Test
    fun settingAPasscodeNeedsTheSameCodeTwice() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        val args = Bundle().apply { putString("id", "SCREEN_PASSCODE_CHANGE") }
        val pad = ErpUser.go(activity, R.id.action_global_passcodeFragment, args).requireView().findViewById<BlurLockView>(R.id.blurLockView)
        type(pad, "1357")
        assertTrue("Confirm your passcode" in pad.allText())
        type(pad, "1350")
        assertTrue("Passcodes did not match. Try again." in pad.allText())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        type(pad, "1357")
        type(pad, "1357")
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.groupFragment }
        assertEquals("1357", App.mInstance.passcode)
    }
}
