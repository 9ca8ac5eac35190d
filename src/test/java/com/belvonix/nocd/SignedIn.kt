package com.belvonix.nocd

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.warkiz.widget.IndicatorSeekBar
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * What the tests share: a user added through the backend stand-in, logged in as LoginFragment does,
 * MainActivity launched for them, and ways to find and tap the views of any window and wait for the app.
 */
object SignedIn {
    const val PASSWORD = "Secret123"
    private val count = AtomicInteger()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** A new account in the backend. */
    fun user(): backend.User {
        val n = System.nanoTime() % 1_000_000 * 100 + count.incrementAndGet()
        return TestBackend.server.store.addUser("u$n@example.org", "member$n", PASSWORD)
    }

    /** Logs in as LoginFragment does, saving what it saves. */
    fun login(user: backend.User, password: String = PASSWORD): AuthInfo {
        val info = value<AuthInfo> { App.mInstance.mAuthRepositoryImpl.login(user.email, password, it) }
        App.mInstance.mSharedPrefsStorage.save(info)
        App.mInstance.saveShowSurveyOnboardingPromptV2(info.show_survey_onboarding_v2_prompt)
        App.mInstance.saveNeedsPasswordReset(info.needs_password_reset)
        return info
    }

    /** Launches MainActivity as the launcher (or the intent) does and lets its start finish. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        TestBackend.server
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return activity
    }

    /** A new user, logged in, with MainActivity launched on their home. */
    fun start(user: backend.User = user()): MainActivity {
        TestBackend.server
        login(user)
        launch()
        waitFor { nav().currentDestination?.id == R.id.groupFragment }
        return activity
    }

    /** Runs one of the app's repository calls and waits for its answer. */
    fun <T> call(run: (Callback<T>) -> Unit): RemoteResponse<T> {
        var answer: RemoteResponse<T>? = null
        run(Callback { answer = it })
        waitFor { answer != null }
        return answer!!
    }

    /** Runs one of the app's repository calls and gives what its successful answer holds. */
    fun <T> value(run: (Callback<T>) -> Unit): T = (call(run) as RemoteResponse.Success<T>).success

    fun waitFor(condition: () -> Boolean) = TestBackend.waitFor(condition)

    /** Lets time pass for the app (frames, timers, replies) until the condition holds. */
    fun waitLaidOut(condition: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** Lets the app's requests and their replies finish. */
    fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() > end }
    }

    fun nav(): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** The resumed fragment of the current destination, once it is there (of that class, if given). */
    fun top() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    fun fragment(type: Class<*>? = null): Fragment {
        waitFor { top()?.isResumed == true && (type == null || type.isInstance(top())) }
        return top()!!
    }

    /** The current screen's view (the window's, for the home, which draws none of its own). */
    fun screen(): View = fragment().view ?: activity.window.decorView

    /** Navigates and waits until the destination's fragment is shown. */
    fun go(action: Int, args: Bundle? = null): Fragment {
        val before = top()
        nav().navigate(action, args)
        // The new screen's fragment is committed after navigate returns.
        waitFor { fragment() !== before }
        return fragment()
    }

    private fun windows() = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /** The shown view, in any window (dialogs included, topmost first), with this text. */
    fun text(text: String): View? =
        windows().firstNotNullOfOrNull { all(it).firstOrNull { v -> v.isShown && (v as? TextView)?.text?.toString()?.trim() == text } }

    /** The shown view, in any window, with this id. */
    fun <T : View> view(id: Int): T? =
        windows().firstNotNullOfOrNull { all(it).firstOrNull { v -> v.isShown && v.id == id } } as T?

    /** The texts shown under this view. */
    fun texts(v: View = screen()): List<String> = all(v).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.toList()

    /** Waits for the view with this text, then taps it (or its nearest clickable parent). */
    fun tap(text: String) {
        waitLaidOut { text(text) != null }
        click(text(text)!!)
    }

    /** Waits for the view with this id, then taps it. */
    fun tap(id: Int) {
        waitLaidOut { view<View>(id) != null }
        click(view(id)!!)
    }

    /** Waits for this view to be shown, then taps it. */
    fun tap(view: View) {
        waitLaidOut { view.isShown }
        click(view)
    }

    /** Clicks the view or its nearest clickable parent; a list row gets its list's item click, as a tap does. */
    private fun click(view: View) {
        var v = view
        while (!v.isClickable && v.parent is View && v.parent !is AdapterView<*>) v = v.parent as View
        val list = v.parent as? AdapterView<*>
        if (!v.isClickable && list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
        else v.performClick()
        settle()
    }

    /** Once laid out, drags each shown seek bar from its left end until it reads the value and lets go, as a finger does. */
    fun drag(value: Int) {
        fun bars() = windows().flatMap { all(it).filterIsInstance<IndicatorSeekBar>().filter { b -> b.isShown } }
        waitLaidOut { bars().run { isNotEmpty() && all { it.width > 0 } } }
        for (bar in bars()) {
            fun touch(action: Int, x: Int) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), 0f, 0))
            var x = 0
            touch(MotionEvent.ACTION_DOWN, x)
            while (bar.progress != value && x < bar.width) touch(MotionEvent.ACTION_MOVE, ++x)
            touch(MotionEvent.ACTION_UP, x)
        }
    }

    fun type(id: Int, text: String) {
        waitLaidOut { view<TextView>(id) != null }
        view<TextView>(id)!!.run { requestFocus(); setText(text) }
    }

    fun dart(): DartExecutor = FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!.dartExecutor

    /** What the app sent to the Flutter side on this channel, oldest first. */
    fun sent(channel: String): List<Any?> = dart().getReceived(channel).map(MethodCall::arguments)

    /** Plays a call from the Flutter side, as the Flutter module sends it; returns the reply ("success ..." or "error ..."). */
    fun flutter(json: String, channel: String = "CHANNEL_METHOD_EVENTS"): String? {
        var reply: String? = null
        check(dart().invokeFromDart(channel, channel, json, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success $result" }
            override fun error(code: String, message: String?, details: Any?) { reply = "error $code" }
            override fun notImplemented() { reply = "notImplemented" }
        })) { "no handler on $channel" }
        settle()
        return reply
    }
}
