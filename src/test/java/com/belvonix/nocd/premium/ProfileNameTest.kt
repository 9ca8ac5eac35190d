package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileNameTest {
    @Test
    fun memberRenamesTheirCommunityNameAndATakenNameIsRefused() {
        val other = TestBackend.server.store.addUser("taken-" + System.nanoTime() + "@example.org", "taken" + System.nanoTime() % 100000, "secret123")
        val m = Member().launch()
        m.navigate(R.id.nameFragment)
        val name = m.view<TextView>(R.id.edit_name)
        name.text = other.handle
        m.tap(R.id.btn_right)
        assertEquals("That name is already taken", ShadowToast.getTextOfLatestToast())

        name.text = ""
        assertFalse(m.view<TextView>(R.id.btn_right).isEnabled)
        name.text = "ann_" + System.nanoTime() % 100000
        m.tap(R.id.btn_right)
        assertEquals(name.text.toString(), m.user.handle)
        assertEquals(m.user.handle, App.mInstance.handle)
    }
}
