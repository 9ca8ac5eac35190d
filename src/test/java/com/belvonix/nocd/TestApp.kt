package com.belvonix.nocd

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf

/**
 * The app as its host starts it, on a device whose person has allowed what the manifest asks for.
 * Android grants those permissions, and runs the init providers the manifest declares (Firebase's, which reads the app's
 * resources, and androidx.startup's, which starts WorkManager) before it creates the application;
 * Robolectric doesn't, so this does. Robolectric uses it in App's place, by its name.
 */
class TestApp : App() {
    override fun onCreate() {
        val requested = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(this).grantPermissions(*requested)
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        newProcess()
        super.onCreate()
    }

    /** Each test starts the app anew in the same JVM; Segment keeps its clients per process. */
    private fun newProcess() {
        for (name in listOf("INSTANCES", "singleton")) {
            val field = Analytics::class.java.getDeclaredField(name).apply { isAccessible = true }
            if (name == "INSTANCES") (field.get(null) as MutableList<*>).clear() else field.set(null, null)
        }
    }
}
