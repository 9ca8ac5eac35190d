/*
 * Launches the app from the launcher with no session and checks which screen the navigation host
 * lands on once startup has fetched a device ID.
 */
package com.belvonix.nocd

import android.content.Intent
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun signedOutUserLandsOnTheLoginGraphsStartScreen() {
        // Touching the lazy property starts the backend before the activity sends anything.
        TestBackend.server
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.startFragment, navController.currentDestination!!.id)
    }
}
