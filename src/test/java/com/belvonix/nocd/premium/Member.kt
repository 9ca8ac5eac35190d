package com.belvonix.nocd.premium

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/** A signed-up user, logged in the way LoginFragment does it, with MainActivity launched. */
class Member(val email: String = "m" + UUID.randomUUID().toString().take(8) + "@example.org") {
    val user: backend.User = TestBackend.server.store.addUser(email, email.substringBefore("@"), "secret123")
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Member {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        var info: AuthInfo? = null
        App.mInstance.mAuthRepositoryImpl.login(email, "secret123", Callback { if (it is RemoteResponse.Success) info = it.success })
        TestBackend.waitFor { info != null }
        App.mInstance.mSharedPrefsStorage.save(info!!)
        nav.popBackStack(R.id.startFragment, true)
        nav.navigate(R.id.action_global_main)
        settle()
        return this
    }

    /** The fragment the nav host shows now. */
    fun fragment(): androidx.fragment.app.Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** A view of the shown fragment. */
    fun <T : android.view.View> view(id: Int): T = fragment().requireView().findViewById<T>(id)!!

    fun tap(id: Int) {
        view<android.view.View>(id).performClick()
        settle()
    }

    /** Lets the app's requests and their replies finish. */
    fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        TestBackend.waitFor { System.currentTimeMillis() > end }
    }

    fun navigate(id: Int, args: android.os.Bundle? = null) {
        nav.navigate(id, args)
        settle()
    }

    /** Plays a call from the Flutter side on the events channel, as the Flutter module sends it. */
    fun flutter(json: String) {
        io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!.dartExecutor
            .invokeFromDart("CHANNEL_METHOD_EVENTS", "CHANNEL_METHOD_EVENTS", json, null)
        settle()
    }

    /** The Flutter pages the app asked for, oldest first. */
    fun flutterPages(): List<String> = io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!
        .dartExecutor.getReceived("CHANNEL_METHOD_PAGE").map { it.arguments.toString() }

    fun setPaid() = backend.PremiumModule.setPaid(TestBackend.server.store, email, true)

    /** A field of this user's premium record in the backend. */
    fun premium(field: String): Any? = TestBackend.server.store.state<Any>(user, "premium") { error("no premium state") }
        .let { p -> p.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(p) }
}
