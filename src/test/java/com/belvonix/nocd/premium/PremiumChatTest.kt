/*
 * Opens the clinician chat through the PREMIUM event, checks that the backend marks the chat
 * started, and sends one message. The reply field emptying shows that the send has completed. The
 * backend's chat list must then end with that text.
 */
package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend.premium
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumChatTest {
    @Test
    fun memberOpensClinicianChatFromFlutterAndSendsAMessage() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
        assertEquals(R.id.premiumFragment, SignedIn.nav().currentDestination!!.id)
        assertEquals(true, premium(user, "started"))

        SignedIn.type(R.id.edit_reply, "Hello, I need help")
        SignedIn.tap(R.id.btn_submit)
        SignedIn.waitFor { SignedIn.view<TextView>(R.id.edit_reply)!!.text.isEmpty() }
        // premium returns an untyped value, so the chat list is cast unchecked.
        @Suppress("UNCHECKED_CAST")
        val chat = premium(user, "chat") as List<JsonObject>
        assertEquals("Hello, I need help", chat.last().get("content").asString)
    }
}
