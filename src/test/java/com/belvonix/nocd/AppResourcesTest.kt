package com.belvonix.nocd

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun manifestAndResourcesAreTheApps() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context.getString(R.string.endpoint).startsWith("http://127.0.0.1:"))
        val launcher = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
        assertEquals("com.belvonix.nocd.MainActivity", launcher.single().activityInfo.name)
    }
}
