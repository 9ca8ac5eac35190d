package com.belvonix.nocd.premium

import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.belvonix.nocd.App
import com.belvonix.nocd.PasscodeActivity
import com.belvonix.nocd.PasscodeFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SettingsFragment
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    private fun enter(code: String) = code.forEach { SignedIn.tap(it.toString()) }

    private fun settings(): SettingsFragment {
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        return SignedIn.fragment(SettingsFragment::class.java) as SettingsFragment
    }

    @Test
    fun passcodeIsSavedOnlyWhenConfirmedAndTurnedOffInSettings() {
        SignedIn.start()
        settings().findPreference<SwitchPreference>("settings_passcode")!!.performClick()
        SignedIn.fragment(PasscodeFragment::class.java)
        enter("1357")
        assertNotNull(SignedIn.text("Confirm your passcode"))
        enter("2468")
        assertNotNull(SignedIn.text("Passcodes did not match. Try again."))
        assertEquals("", App.mInstance.passcode)
        enter("1357")
        enter("1357")
        assertEquals("1357", App.mInstance.passcode)
        val switch = (SignedIn.fragment(SettingsFragment::class.java) as SettingsFragment).findPreference<SwitchPreference>("settings_passcode")!!
        assertTrue(switch.isChecked)
        switch.performClick()
        assertEquals("", App.mInstance.passcode)
    }

    @Test
    fun returningToTheAppAsksForThePasscode() {
        SignedIn.start()
        App.mInstance.savePasscode("2580")
        SignedIn.controller.pause().stop()
        SignedIn.controller.start().resume()
        SignedIn.settle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PasscodeActivity::class.java.name, started.component!!.className)

        val lock = Robolectric.buildActivity(PasscodeActivity::class.java, started).setup().get()
        assertNotNull(SignedIn.text("Log out"))
        enter("1111")
        assertEquals(lock.getString(R.string.passcode_incorrect), ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        enter("2580")
        assertTrue(lock.isFinishing)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(lock).getBoolean("PASSCODE_SHOW", true))
    }

    @Test
    fun changePasswordMailsATemporaryPassword() {
        val user = SignedIn.user()
        SignedIn.start(user)
        settings().findPreference<Preference>("settings_account_password")!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.waitFor { TestBackend.server.store.mails(user.email).any { it.contains("temporary password") } }
    }
}
