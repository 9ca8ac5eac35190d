package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumChatTest {
    @Test
    fun memberOpensClinicianChatFromFlutterAndSendsAMessage() {
        val m = Member().launch()
        m.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
        assertEquals(R.id.premiumFragment, m.nav.currentDestination!!.id)
        assertEquals(true, m.premium("started"))

        val reply = m.view<TextView>(R.id.edit_reply)
        reply.text = "Hello, I need help"
        m.tap(R.id.btn_submit)
        @Suppress("UNCHECKED_CAST")
        val chat = m.premium("chat") as List<com.google.gson.JsonObject>
        assertEquals("Hello, I need help", chat.last().get("content").asString)
        assertEquals("", reply.text.toString())
    }
}
