package com.belvonix.nocd.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicInteger

/** A signed-up user, logged in as LoginFragment does it, with MainActivity launched on the home screen. */
object SignedIn {
    private val count = AtomicInteger()
    const val PASSWORD = "secret123"

    fun user(): backend.User {
        val n = System.nanoTime() % 1_000_000 * 100 + count.incrementAndGet()
        return TestBackend.server.store.addUser("c$n@example.org", "member$n", PASSWORD)
    }

    fun login(user: backend.User) {
        var saved = false
        App.mInstance.mAuthRepositoryImpl.login(user.email, PASSWORD, Callback<AuthInfo> { resp ->
            if (resp is RemoteResponse.Success) {
                App.mInstance.mSharedPrefsStorage.save(resp.success)
                App.mInstance.saveShowSurveyOnboardingPromptV2(resp.success.show_survey_onboarding_v2_prompt)
                App.mInstance.saveNeedsPasswordReset(resp.success.needs_password_reset)
                saved = true
            }
        })
        TestBackend.waitFor { saved }
    }

    fun launch(launcher: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        TestBackend.waitFor { App.mInstance.channelName.isNotEmpty() }
        return activity
    }

    fun start(user: backend.User = user()): MainActivity {
        TestBackend.server
        login(user)
        return launch()
    }

    /** Runs one of the app's repository calls and waits for its answer. */
    fun <T> await(call: (Callback<T>) -> Unit): RemoteResponse<T> {
        var answer: RemoteResponse<T>? = null
        call(Callback { answer = it })
        TestBackend.waitFor { answer != null }
        return answer!!
    }

    /** A post by another member, written through the app's repository with that member's session. */
    fun othersPost(body: String): Int {
        val token = TestBackend.server.store.login(user())
        val r = await<com.belvonix.nocd.model.Post> { App.mInstance.mCommunityRepositoryImpl.newTextPost(token, body, true, false, it) }
        return (r as RemoteResponse.Success).success.id
    }

    /** The view of the nav host's current screen. */
    fun screen(activity: MainActivity): View =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun dart(): DartExecutor = FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!.dartExecutor

    fun sent(channel: String): List<Any?> = dart().getReceived(channel).map(MethodCall::arguments)

    /** The shown view, in any window (dialogs included), whose text is this, topmost window first. */
    fun text(text: String): View? = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()
        .firstNotNullOfOrNull { all(it).firstOrNull { v -> v.isShown && (v as? TextView)?.text?.toString() == text } }

    /** Taps the view with this text, or its nearest clickable parent. */
    fun tap(text: String) {
        var v: View = checkNotNull(text(text)) { "no view '$text'" }
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    fun fromFlutter(channel: String, json: String) {
        check(dart().invokeFromDart(channel, channel, json, null)) { "no handler on $channel" }
    }
}
