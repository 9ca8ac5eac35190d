/*
 * Checks the community name screen: a name already held by another user is refused with a toast,
 * an empty name disables saving, and a fresh name is saved to both the app and the backend user.
 */
package com.belvonix.nocd.premium

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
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
        // The other user is created first so that its handle is already taken.
        val other = SignedIn.user()
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.go(R.id.nameFragment)
        SignedIn.type(R.id.edit_name, other.handle)
        SignedIn.tap(R.id.btn_right)
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == "That name is already taken" }

        // With an empty name, the save button is disabled.
        SignedIn.type(R.id.edit_name, "")
        assertFalse(SignedIn.view<TextView>(R.id.btn_right)!!.isEnabled)
        // A suffix of up to five digits, e.g. nanoTime 123456789 gives "ann_56789", varies from
        // run to run.
        val handle = "ann_" + System.nanoTime() % 100000
        SignedIn.type(R.id.edit_name, handle)
        SignedIn.tap(R.id.btn_right)
        // The app's cached handle updates once the server accepts the name, and the test user's
        // handle then reads the same.
        SignedIn.waitFor { App.mInstance.handle == handle }
        assertEquals(handle, user.handle)
    }
}
