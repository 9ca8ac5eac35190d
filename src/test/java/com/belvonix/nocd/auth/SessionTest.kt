package com.belvonix.nocd.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.auth.AuthScreens.account
import com.belvonix.nocd.auth.AuthScreens.flutterEvent
import com.belvonix.nocd.auth.AuthScreens.launch
import com.belvonix.nocd.auth.AuthScreens.reach
import com.belvonix.nocd.auth.AuthScreens.resumed
import com.belvonix.nocd.auth.AuthScreens.signIn
import com.belvonix.nocd.auth.AuthScreens.view
import org.json.JSONObject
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
        val info = signIn(account())
        val activity = launch()
        reach(activity, R.id.groupFragment)
        TestBackend.waitFor { App.mInstance.channelName == "support." + info.user_info.guid }
        assertTrue(App.mInstance.supportChatEnabled)
        assertTrue(App.mInstance.premiumEligible)
    }

    @Test
    fun launchHomeAskingForAPasswordResetOpensIt() {
        val email = account()
        signIn(email)
        TestBackend.server.store.userByEmail(email)!!.needsPasswordReset = true
        val activity = launch()
        reach(activity, R.id.passwordResetFragment)
    }

    @Test
    fun logOutFromSettingsShowsTheStartScreen() {
        val email = account()
        val token = signIn(email).access_token
        val activity = launch()
        reach(activity, R.id.groupFragment)
        flutterEvent(JSONObject().put("event", "EVENT_OPEN_NATIVE").put("type", "SETTINGS").toString())
        reach(activity, R.id.settingsFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar_default).findViewById<View>(R.id.item_badge).visibility)
        val list = view<RecyclerView>(activity, R.id.recycler_view)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(android.R.id.title)?.text == "Log out" }
        TestBackend.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 2000); row() != null }
        row()!!.performClick()
        TestBackend.waitFor { resumed() !== activity }
        reach(resumed(), R.id.startFragment)
        assertFalse(App.mInstance.isAuthorized())
        assertNull(TestBackend.server.store.userByToken(token))
        TestBackend.waitFor { view<View>(resumed(), R.id.btn_login).visibility == View.VISIBLE }
    }
}
