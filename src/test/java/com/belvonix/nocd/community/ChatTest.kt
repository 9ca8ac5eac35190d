package com.belvonix.nocd.community

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.repository.RemoteResponse
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val welcome = "Hi, this is member support. Send us a message and a team member will answer here."

    @Test
    fun supportChatFromTheDrawerShowsTheChatAndSendsAMessage() {
        val activity = SignedIn.start()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_chat, 0)
        SignedIn.idle()
        TestBackend.waitFor { SignedIn.text(welcome) != null }
        val chat = activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT")!!.requireView()
        chat.findViewById<EditText>(R.id.edit_reply).setText("I can't find my exercises")
        chat.findViewById<View>(R.id.btn_submit).performClick()
        TestBackend.waitFor { chat.findViewById<EditText>(R.id.edit_reply).text.isEmpty() }
        val r = SignedIn.await<List<ChatSupport>> { com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring).getChatSupport(App.mInstance.accessToken, -1, -1, 20, it) }
        assertTrue((r as RemoteResponse.Success).success.any { it.message == "I can't find my exercises" })
        activity.onBackPressed()
        TestBackend.waitFor { activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT") == null }
    }

    @Test
    fun canceledSubscriptionSupportChatCloseOpensTheSubscription() {
        val user = SignedIn.user()
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("premium_status", "canceled")
        val activity = SignedIn.start(user)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_chat, 0)
        TestBackend.waitFor { SignedIn.text(welcome) != null }
        val chat = activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT")!!.requireView()
        chat.findViewById<EditText>(R.id.edit_reply).setText("Is my plan still on?")
        chat.findViewById<View>(R.id.btn_submit).performClick()
        SignedIn.tap(activity.getString(R.string.btn_close))
        TestBackend.waitFor { activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT") == null }
        assertEquals(R.id.premiumSubscriptionFragment, SignedIn.nav(activity).currentDestination!!.id)
    }

    @Test
    fun aSupportReplyNotYetLoadedShowsOnTheSosBadgeUntilTheChatIsLoaded() {
        val user = SignedIn.user()
        val activity = SignedIn.start(user)
        val support = com.belvonix.nocd.repository.PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        SignedIn.await<List<ChatSupport>> { support.getChatSupport(App.mInstance.accessToken, -1, -1, 20, it) }
        // A team member answers: a copy of the welcome (from staff) with a newer id
        val p = TestBackend.server.store.state<Any>(user, "premium") { error("no chat") }
        @Suppress("UNCHECKED_CAST")
        val messages = p.javaClass.getDeclaredField("support").apply { isAccessible = true }.get(p) as MutableList<JsonObject>
        synchronized(p) { messages.add(messages[0].deepCopy().apply { addProperty("id", messages[0].get("id").asInt + 1_000_000) }) }
        SignedIn.nav(activity).navigate(R.id.SOSFragment)
        SignedIn.idle()
        TestBackend.waitFor { SignedIn.screen(activity).findViewById<android.widget.TextView>(R.id.text_badge).text == "1" }
        SignedIn.await<List<ChatSupport>> { support.getChatSupport(App.mInstance.accessToken, -1, -1, 20, it) }
        val badge = SignedIn.await<com.belvonix.nocd.repository.Badge> { App.mInstance.mCommunityRepositoryImpl.getBadge(App.mInstance.accessToken, it) }
        assertFalse((badge as RemoteResponse.Success).success.support_badge)
    }

    @Test
    fun supportChatTurnedOffByTheBackendOnlyToasts() {
        val user = SignedIn.user()
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("supportChatEnabled", false)
        val activity = SignedIn.start(user)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_chat, 0)
        SignedIn.idle()
        assertEquals(activity.getString(R.string.toast_support_chat_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("OVERLAY_CHAT"))
    }

    @Test
    fun groupChatLinkOpensFlutterGroupChatWhenFlutterAsksForIt() {
        SignedIn.login(SignedIn.user())
        SignedIn.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/module/group_chat")))
        assertFalse(SignedIn.sent("CHANNEL_METHOD_DATA").any { it.toString().contains("PAGE_GROUP_CHAT") })
        SignedIn.fromFlutter("CHANNEL_METHOD_EVENTS", """{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}""")
        SignedIn.idle()
        assertEquals("PAGE_GROUP_CHAT", JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String).getString("EVENT_NAVIGATE"))
    }

    @Test
    fun advocateDmLinkOpensOnlyWhenTheBackendEnablesIt() {
        val user = SignedIn.user()
        SignedIn.login(user)
        SignedIn.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/advocate_chat/42")))
        SignedIn.fromFlutter("CHANNEL_METHOD_EVENTS", """{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}""")
        SignedIn.idle()
        assertFalse(SignedIn.sent("CHANNEL_METHOD_DATA").any { it.toString().contains("PAGE_DM_HOME") })

        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("advocate_chat_enabled", true)
        SignedIn.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/advocate_chat/42")))
        TestBackend.waitFor { App.mInstance.advocateChatEnabled }
        SignedIn.fromFlutter("CHANNEL_METHOD_EVENTS", """{"event":"EVENT_OPEN_NATIVE","type":"DEEPLINK"}""")
        SignedIn.idle()
        val data = JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_DM_HOME", data.getString("EVENT_NAVIGATE"))
        assertEquals("42", data.getString("user_id"))
    }
}
