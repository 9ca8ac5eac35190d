package com.belvonix.nocd.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.FlutterWrapperV2
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric

/** What the auth tests share: an account, a signed-in app, the launched activity and its current screen. */
object AuthScreens {
    const val PASSWORD = "Secret123"

    /** A new account in the backend; returns its email. */
    fun account(): String {
        val n = System.nanoTime() % 1_000_000_000
        return "a$n@example.org".also { TestBackend.server.store.addUser(it, "a$n", PASSWORD) }
    }

    /** Logs in as LoginFragment does and saves the session. */
    fun signIn(email: String): AuthInfo {
        var info: AuthInfo? = null
        App.mInstance.mAuthRepositoryImpl.login(email, PASSWORD, Callback { r ->
            info = (r as RemoteResponse.Success).success
            App.mInstance.mSharedPrefsStorage.save(info!!)
            App.mInstance.saveNeedsPasswordReset(info!!.needs_password_reset)
        })
        TestBackend.waitFor { info != null }
        return info!!
    }

    fun launch(): MainActivity {
        TestBackend.server
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    fun resumed(): Activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).last()

    fun nav(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun reach(activity: Activity, destination: Int) = TestBackend.waitFor { nav(activity).currentDestination?.id == destination }

    /** A view of the screen the navigation host shows. */
    fun <T : View> view(activity: Activity, id: Int): T {
        val host = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.executePendingTransactions()
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)
    }

    fun type(activity: Activity, id: Int, text: String) = view<TextView>(activity, id).run { requestFocus(); setText(text) }

    fun tap(activity: Activity, id: Int) {
        view<View>(activity, id).performClick()
        TestBackend.waitFor { true }
    }

    /** Plays a call from the Flutter side on CHANNEL_METHOD_EVENTS; returns the reply ("success ..." or "error ..."). */
    fun flutterEvent(json: String): () -> String? {
        var reply: String? = null
        val dart = FlutterEngineCache.getInstance().get(FlutterWrapperV2.ENGINE_ID)!!.dartExecutor
        dart.invokeFromDart("CHANNEL_METHOD_EVENTS", "CHANNEL_METHOD_EVENTS", json, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success $result" }
            override fun error(code: String, message: String?, details: Any?) { reply = "error $code" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        return { reply }
    }
}
