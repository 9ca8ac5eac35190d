package com.belvonix.nocd.premium

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    private fun keys(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { keys(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    private fun enter(lock: BlurLockView, code: String, m: Member? = null) {
        for (c in code) keys(lock).first { it.text.toString() == c.toString() }.performClick()
        m?.settle() ?: shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun settings(m: Member): PreferenceFragmentCompat {
        m.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        assertEquals(R.id.settingsFragment, m.nav.currentDestination!!.id)
        return m.fragment() as PreferenceFragmentCompat
    }

    @Test
    fun passcodeIsSetConfirmedAndTurnedOffInSettings() {
        val m = Member().launch()
        settings(m).findPreference<SwitchPreference>("settings_passcode")!!.performClick()
        m.settle()
        assertEquals(R.id.passcodeFragment, m.nav.currentDestination!!.id)
        val lock = m.view<BlurLockView>(R.id.blurLockView)
        enter(lock, "1357", m)
        enter(lock, "1357", m)
        assertEquals("1357", App.mInstance.passcode)
        assertEquals(R.id.settingsFragment, m.nav.currentDestination!!.id)
        val switch = (m.fragment() as PreferenceFragmentCompat).findPreference<SwitchPreference>("settings_passcode")!!
        assertTrue(switch.isChecked)
        switch.performClick()
        assertEquals("", App.mInstance.passcode)
    }

    @Test
    fun aConfirmationThatDiffersSavesNoPasscode() {
        val m = Member().launch()
        settings(m).findPreference<SwitchPreference>("settings_passcode")!!.performClick()
        m.settle()
        val lock = m.view<BlurLockView>(R.id.blurLockView)
        enter(lock, "1357", m)
        enter(lock, "2468", m)
        assertEquals("", App.mInstance.passcode)
        assertEquals(R.id.passcodeFragment, m.nav.currentDestination!!.id)
    }

    @Test
    fun returningToTheAppAsksForThePasscode() {
        val m = Member().launch()
        App.mInstance.savePasscode("2580")
        m.controller.pause().stop()
        m.controller.start().resume()
        m.settle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PasscodeActivity::class.java.name, started.component!!.className)

        val lock = Robolectric.buildActivity(PasscodeActivity::class.java, started).setup()
        val view = lock.get().findViewById<BlurLockView>(R.id.blurLockView)
        enter(view, "1111")
        assertEquals(lock.get().getString(R.string.passcode_incorrect), ShadowToast.getTextOfLatestToast())
        assertFalse(lock.get().isFinishing)
        enter(view, "2580")
        assertTrue(lock.get().isFinishing)
    }

    @Test
    fun changePasswordMailsATemporaryPassword() {
        val m = Member().launch()
        settings(m).findPreference<Preference>("settings_account_password")!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        m.settle()
        assertTrue(TestBackend.server.store.mails(m.email).last().contains("temporary password"))
    }
}
