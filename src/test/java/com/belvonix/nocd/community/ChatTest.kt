/*
 * Drives the signed-in app through its chat entry points: support chat from the drawer, the SOS
 * badge for an unread support message, and deep links to group and advocate chats that wait until
 * Flutter asks for them. Each test starts a session through SignedIn, sometimes after seeding the
 * user's launch_home state on TestBackend first. It then acts on views and asserts on toasts, the
 * chat overlay fragment, navigation destinations or messages sent on Flutter channels.
 * Support-chat tests must call openChat, which waits on the channel name, before touching the chat
 * screen.
 */
package com.belvonix.nocd.community

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.repository.DeviceRegistration
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val welcome = "Hi, this is member support. Send us a message and a team member will answer here."
    private val deepLink = """{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}"""

    /**
     * Fetches up to 20 support-chat messages for the signed-in user through a new repository built
     * on the App's network manager and monitoring. lessThan is -1 unless a caller passes one. The
     * only caller discards the result and relies on the call's effect on what the backend counts
     * as loaded.
     */
    private fun supportChat(lessThan: Int = -1) = SignedIn.call<List<ChatSupport>> {
        PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring).getChatSupport(App.mInstance.accessToken, lessThan, -1, 20, it)
    }

    /**
     * The chat screen is a fragment added under the tag OVERLAY_CHAT. Null means it is closed or
     * was never opened, which tests wait for after back or close.
     */
    private fun overlay() = SignedIn.activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT")

    /** Once the launch home has set whether support chat is on, picks Chat in the drawer. */
    private fun openChat() {
        // An empty channelName means launch home has not answered yet, so the drawer item is not
        // picked before then.
        SignedIn.waitFor { App.mInstance.channelName.isNotEmpty() }
        // performIdentifierAction runs the drawer item's handler without opening the drawer.
        // settle is then called so callers find the chat or the toast in place.
        SignedIn.activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_chat, 0)
        SignedIn.settle()
    }

    @Test
    fun supportChatFromTheDrawerShowsTheChatAndSendsAMessage() {
        SignedIn.start()
        // The device id, which the start screen registers; the chat's PubNub client goes by it
        App.mInstance.saveDeviceID(SignedIn.value<DeviceRegistration> { App.mInstance.mAuthRepositoryImpl.registerDevice(App.mInstance.accessToken, it) }.deviceID)
        openChat()
        SignedIn.waitLaidOut { SignedIn.text(welcome) != null }
        SignedIn.type(R.id.edit_reply, "I can't find my exercises")
        SignedIn.tap(R.id.btn_submit)
        // The reply box emptying marks the submit as accepted; only after that does the test look
        // for the echoed message.
        SignedIn.waitFor { SignedIn.view<EditText>(R.id.edit_reply)!!.text.isEmpty() }
        // The backend publishes it on the chat's channel, and the app's subscription shows it without reopening
        SignedIn.waitLaidOut { SignedIn.text("I can't find my exercises") != null }
        // Back closes the chat overlay rather than the activity, and the wait confirms the
        // fragment was removed.
        SignedIn.activity.onBackPressed()
        SignedIn.waitFor { overlay() == null }
    }

    @Test
    fun canceledSubscriptionSupportChatCloseOpensTheSubscription() {
        val user = SignedIn.user()
        // Setting premium_status to canceled in the stored launch_home before start means the
        // first launch home the app gets already carries it.
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("premium_status", "canceled")
        SignedIn.start(user)
        openChat()
        SignedIn.type(R.id.edit_reply, "Is my plan still on?")
        SignedIn.tap(R.id.btn_submit)
        // Close is found by its label from btn_close. With a canceled plan it leads to the
        // subscription screen, not back to where chat was opened, as the destination check
        // confirms.
        SignedIn.tap(SignedIn.activity.getString(R.string.btn_close))
        SignedIn.waitFor { overlay() == null }
        assertEquals(R.id.premiumSubscriptionFragment, SignedIn.nav().currentDestination!!.id)
    }

    @Test
    fun aSupportMessageNotYetLoadedShowsAsOneOnTheSosBadgeUntilTheChatOpens() {
        SignedIn.start()
        // The team's welcome waits unread: only messages older than any were loaded
        supportChat(lessThan = 0)
        SignedIn.go(R.id.SOSFragment)
        // The badge shows the count as text: exactly one unread message here, the welcome.
        SignedIn.waitFor { SignedIn.view<TextView>(R.id.text_badge)?.text == "1" }
        openChat()
        // Opening the chat clears the unread count, so the badge view is not found at all rather
        // than showing 0.
        assertNull(SignedIn.view<TextView>(R.id.text_badge))
    }

    @Test
    fun supportChatTurnedOffByTheBackendOnlyToasts() {
        val user = SignedIn.user()
        // supportChatEnabled set to false in launch_home makes picking Chat show only a toast.
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("supportChatEnabled", false)
        SignedIn.start(user)
        openChat()
        assertEquals(SignedIn.activity.getString(R.string.toast_support_chat_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(overlay())
    }

    @Test
    fun groupChatLinkOpensFlutterGroupChatWhenFlutterAsksForIt() {
        // The user is only logged in here; launch then starts the app with the deep-link intent
        // itself.
        SignedIn.login(SignedIn.user())
        SignedIn.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/module/group_chat")))
        // Until Flutter sends its open-native event, the link is held back and no PAGE_GROUP_CHAT
        // navigation has gone out.
        assertFalse(SignedIn.sent("CHANNEL_METHOD_DATA").any { it.toString().contains("PAGE_GROUP_CHAT") })
        // deepLink is the event Flutter sends when ready; after it, the pending group chat goes
        // out as EVENT_NAVIGATE in the last data message.
        SignedIn.flutter(deepLink)
        assertEquals("PAGE_GROUP_CHAT", JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String).getString("EVENT_NAVIGATE"))
    }

    @Test
    fun advocateDmLinkOpensOnlyWhenTheBackendEnablesIt() {
        val user = SignedIn.user()
        // A fresh intent is built for each launch. The trailing 42 in the path becomes user_id.
        fun link() = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/advocate_chat/42"))
        SignedIn.login(user)
        SignedIn.launch(link())
        SignedIn.flutter(deepLink)
        // With advocate chat not enabled, the same link and Flutter event send no PAGE_DM_HOME.
        assertFalse(SignedIn.sent("CHANNEL_METHOD_DATA").any { it.toString().contains("PAGE_DM_HOME") })

        // The stored flag only reaches the app through a new launch home, hence the second launch
        // and the wait on advocateChatEnabled before Flutter asks again.
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("advocate_chat_enabled", true)
        SignedIn.launch(link())
        SignedIn.waitFor { App.mInstance.advocateChatEnabled }
        SignedIn.flutter(deepLink)
        val data = JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_DM_HOME", data.getString("EVENT_NAVIGATE"))
        // user_id carries the path segment after advocate_chat as a string, "42", not a number.
        assertEquals("42", data.getString("user_id"))
    }
}
