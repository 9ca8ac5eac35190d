/*
 * Checks what a stored session does at launch and what logging out from native settings does. The
 * launch state is loaded, a pending password reset is shown first, and logout revokes the token on
 * the backend.
 */
package com.belvonix.nocd.auth

import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.PasswordResetFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SettingsFragment
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun signedInLaunchOpensTheHomeAndKeepsTheLaunchState() {
        val user = SignedIn.user()
        SignedIn.start(user)
        // The support channel name is built as "support." plus the user's guid, so its arrival
        // shows the launch state came back.
        SignedIn.waitFor { App.mInstance.channelName == "support." + user.guid }
        assertTrue(App.mInstance.supportChatEnabled)
        assertTrue(App.mInstance.premiumEligible)
    }

    @Test
    fun launchHomeAskingForAPasswordResetOpensIt() {
        val user = SignedIn.user()
        SignedIn.login(user)
        // Set on the backend's user after login, so only the launch fetch can report it.
        user.needsPasswordReset = true
        SignedIn.launch()
        SignedIn.fragment(PasswordResetFragment::class.java)
    }

    @Test
    fun logOutFromSettingsShowsTheStartScreen() {
        val activity = SignedIn.start()
        val token = App.mInstance.accessToken
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        SignedIn.fragment(SettingsFragment::class.java)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar_default).findViewById<View>(R.id.item_badge).visibility)
        SignedIn.tap("Log out")
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.btn_login) != null }
        assertFalse(App.mInstance.isAuthorized())
        // Logout must revoke the token on the backend, not only clear the local session.
        assertNull(TestBackend.server.store.userByToken(token))
    }
}
