/*
 * Checks under Robolectric that values written by one SecurePreferences instance read back through
 * a second, that the raw SharedPreferences file shows neither the key nor the value in readable
 * form, and that another password yields the default.
 */
package com.belvonix.nocd.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecurePreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every call builds a new instance; only the password varies between calls.
     */
    private fun prefs(password: String) = SecurePreferences(context, password, "variableCode", "user_store.xml", 10000)

    @Test
    fun valuesReadBackButAreNotStoredInPlainText() {
        prefs("YOUR_PREFS_PASSWORD").edit().putString("account_access_token", "token-123")
            .putInt("app_starts", 3).putBoolean("passcode_enabled", true).commit()

        val again = prefs("YOUR_PREFS_PASSWORD")
        assertEquals("token-123", again.getString("account_access_token", ""))
        assertEquals(3, again.getInt("app_starts", 0))
        assertTrue(again.getBoolean("passcode_enabled", false))

        // Opened as user_store, without the .xml suffix passed above; three puts are expected to
        // leave exactly three raw entries.
        val raw = context.getSharedPreferences("user_store", Context.MODE_PRIVATE).all
        assertEquals(3, raw.size)
        assertFalse(raw.toString().contains("account_access_token") || raw.toString().contains("token-123"))
        assertEquals("", prefs("another password").getString("account_access_token", ""))
    }
}
