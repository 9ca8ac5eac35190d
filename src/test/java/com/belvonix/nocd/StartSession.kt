package com.belvonix.nocd

import android.animation.AnimationHandler
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.RemoteViews
import android.widget.Spinner
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.belvonix.nocd.service.NocdFirebaseMessagingService
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.shawnlin.numberpicker.NumberPicker
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The start (build/start.sh): runs the backend stand-in on 8888, then App and MainActivity under
 * Robolectric, and reads commands from standard input; see the README. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp", shadows = [RealViewAnimator::class, StartSession.Recreate::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    private val out = System.out
    @Volatile private var lastRequest = 0L
    private var clock = System.currentTimeMillis()
    private var toasts = 0
    private val app = RuntimeEnvironment.getApplication()
    /** The app's activities, the top one last, as Android's task holds them. */
    private val task = mutableListOf<ActivityController<out Activity>>()
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Test
    fun start() {
        // The backend stand-in prints "METHOD /path status" for each request it answers.
        System.setOut(object : PrintStream(out, true) {
            override fun println(x: String?) {
                if (x != null && x.matches(Regex("[A-Z]+ /\\S* \\d{3}"))) lastRequest = System.currentTimeMillis()
                super.println(x)
            }
        })
        val server = backend.Server.start(8888)
        // Frames come 16 ms apart as the clock moves, so an endless animation lets the looper go idle between them.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        task += Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val lines = LinkedBlockingQueue<String>()
        Thread { System.`in`.bufferedReader().forEachLine { lines.put(it) }; lines.put("quit") }.apply { isDaemon = true }.start()
        command("wait")
        while (true) {
            val line = lines.poll(50, TimeUnit.MILLISECONDS)?.trim()
            try {
                if (line == null) settle()
                else if (line == "quit") break
                else if (line.isNotEmpty()) command(line)
            } catch (e: Throwable) {
                e.printStackTrace(out)
            }
        }
        server.stop()
    }

    private fun command(line: String) {
        val (cmd, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
        when (cmd) {
            "tap" -> tap(find(arg, reached = true) ?: return missing(arg))
            "type" -> {
                val (id, text) = (arg.split(" ", limit = 2) + "").let { it[0] to it[1] }
                val field = find(id, reached = true) as? TextView ?: return missing(id, "text field")
                field.requestFocus()
                field.text = text
            }
            "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView.isAttachedToWindow }?.onBackPressed() ?: current().onBackPressed()
            "drawer" -> drawer()
            "menu" -> menu(arg)
            "flutter" -> flutter(arg.split(" ", limit = 3))
            "push" -> push(JSONObject(arg))
            "token" -> Robolectric.buildService(NocdFirebaseMessagingService::class.java).get().run { onCreate(); onNewToken(arg); onDestroy() }
            "scroll" -> scroll(arg)
            "notifications" -> return notifications().forEachIndexed { n, it ->
                val extras = it.notification.extras
                out.println("$n id ${it.id} \"${extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""}\" \"${extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}\"" +
                    it.notification.actions.orEmpty().joinToString("") { a -> " [${a.title}]" })
            }
            "tapnotification" -> tapNotification(arg.split(" ", limit = 2))
            "enter" -> (find(arg, reached = true) ?: return missing(arg)).run {
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            }
            "relaunch" -> {
                while (task.isNotEmpty()) toBack(task.removeLast()).destroy()
                task += Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
            }
            "leave" -> toBack(task.last())
            "return" -> toFront(task.last())
            "slide" -> slide(arg.split(" ", limit = 2))
            "select" -> select(arg.split(" ", limit = 2))
            "open" -> Navigation.findNavController(current(), R.id.nav_host_fragment).navigate(app.resources.getIdentifier(arg, "id", app.packageName))
            "wait" -> {
                val start = System.currentTimeMillis()
                while (System.currentTimeMillis() - start < 15000) {
                    if (settle() < 500 && System.currentTimeMillis() - maxOf(lastRequest, start) > 500 && !animating()) break
                    Thread.sleep(50)
                }
            }
            "shot" -> return shot(File(arg))
            else -> return out.println("commands: tap <id|text>, type <id> <text>, back, drawer, menu <title|id>, flutter <channel> <method> <json>, " +
                "push <json>, notifications, tapnotification <n> [action], enter <id>, relaunch, leave, return, slide <id>[#n] <value>, select <id> <item|value>, open <destination-id>, wait, shot <file.png>, " +
                "scroll <list-id> <position>, scroll <id|text>, token <value>, quit")
        }
        // What the command changed is drawn on the next frame.
        settle()
        Thread.sleep(40)
        settle()
        show()
    }

    /**
     * Lets the main looper run what is due, its clock kept with the time that really passed (each frame moves it
     * on by the frame delay), at most 500 tasks a call: an endless animation, or offline the chat client's
     * reconnects, keep queueing work. Then runs the activities the app started. Returns how many tasks ran.
     */
    private fun settle(): Int {
        val looper = shadowOf(Looper.getMainLooper())
        val now = System.currentTimeMillis()
        val until = SystemClock.uptimeMillis() + now - clock
        clock = now
        var tasks = 0
        while (tasks < 500 && SystemClock.uptimeMillis() <= until && (!looper.isIdle || looper.nextScheduledTaskTime.toMillis() in 1..until)) {
            looper.runOneTask()
            tasks++
        }
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
        activities()
        // Each frame draws its window, as Android's does (recorded, shown nowhere): that moves scrollers on (a drawer's
        // slide, a smooth scroll), and only a drawn view's invalidate asks for the next frame.
        for (w in WindowManagerGlobal.getInstance().windowViews) drawn.getOrPut(w) {
            w.viewTreeObserver.addOnPreDrawListener { Picture().run { w.draw(beginRecording(w.width, w.height)); endRecording() }; true }
        }
        return tasks
    }

    private val drawn = WeakHashMap<View, Unit>()

    /** Whether an animation that ends (a button sliding in after a delay) is still to run; endless ones (spinners) don't count. */
    private fun animating() = (AnimationHandler::class.java.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }
        .get(AnimationHandler.getInstance()) as List<*>).any { it is ValueAnimator && it.isStarted && it.repeatCount != ValueAnimator.INFINITE }

    /**
     * What Android does with the activities the app starts and finishes: a new one goes on top of the task and the
     * one below it goes out of view; a singleTask one already in the task comes to the top and gets the intent;
     * when the top one finishes, the one below comes back.
     */
    private fun activities() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val info = intent.resolveActivityInfo(app.packageManager, 0)
            if (info?.packageName != app.packageName) { out.println("(started outside the app: $intent)"); continue }
            val at = task.indexOfFirst { it.get().javaClass.name == info.name }
            if (at >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                while (task.size > at + 1) toBack(task.removeLast()).destroy()
                toFront(task[at], intent)
            } else {
                if (stage(task.last()) == Stage.RESUMED) task.last().pause()
                task += Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup()
                toBack(task[task.size - 2])
            }
        }
        while (task.size > 1) {
            val done = task.lastOrNull { it.get().isFinishing } ?: break
            val top = done === task.last()
            task -= done
            if (stage(done) == Stage.RESUMED) done.pause()
            if (top) toFront(task.last())
            toBack(done).destroy()
        }
    }

    private fun stage(c: ActivityController<*>) = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get())

    /** Takes an activity out of view (covered, or the app left): paused, then stopped. */
    private fun toBack(c: ActivityController<*>) = c.apply {
        if (stage(c) == Stage.RESUMED) pause()
        if (stage(c) == Stage.PAUSED) stop()
        get().window.decorView.visibility = View.INVISIBLE
    }

    /** Brings an activity back into view, handing it a new intent on the way when there is one. */
    private fun toFront(c: ActivityController<*>, intent: Intent? = null) = c.apply {
        if (stage(c) == Stage.RESUMED) pause()
        intent?.let { newIntent(it) }
        if (stage(c) == Stage.STOPPED) restart()
        resume()
        get().window.decorView.visibility = View.VISIBLE
    }

    /** The resumed activity: the top of the task (after recreate, the new instance). */
    private fun current(): Activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull() ?: task.last().get()

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun idName(v: View) = if (v.id == View.NO_ID || v.id ushr 24 == 0) "-" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("-")

    /** The visible views under v; with onScreen, only those a person sees (not a pager's page beside the screen). */
    private fun views(v: View, depth: Int = 0, onScreen: Boolean = true): Sequence<Pair<View, Int>> = sequence {
        if (v.visibility != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(Rect())) return@sequence
        yield(v to depth)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i), depth + 1, onScreen))
    }

    private fun show() {
        out.println("---- screen")
        for ((v, depth) in windows().asSequence().flatMap { views(it) }) {
            val text = (v as? TextView)?.let { t -> " \"" + (t.text.ifEmpty { t.hint?.let { "($it)" } ?: "" }).toString().replace("\n", " | ") + "\"" }
                ?: (v as? NumberPicker)?.let { " \"" + picker(it)[it.value] + "\"" } ?: ""
            out.println("  ".repeat(depth) + idName(v) + " " + v.javaClass.simpleName.ifEmpty { v.javaClass.name } + text)
        }
        if (ShadowToast.shownToastCount() > toasts) out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"")
        toasts = ShadowToast.shownToastCount()
        if (current().isFinishing) out.println("(the activity has finished)")
    }

    /**
     * The windows a finger reaches: while a dialog or sheet shows, the topmost one that takes every touch (focusable and
     * touch-modal, as Android's dialogs are) and any shown above it; else all.
     */
    private fun reachable(): List<View> = windows().let { shown ->
        val flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        shown.drop(maxOf(0, shown.indexOfLast { (it.layoutParams as WindowManager.LayoutParams).run { type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && this.flags and flags == 0 } }))
    }

    private fun allViews(onScreen: Boolean = true, under: Boolean = false) =
        (if (under) windows() else reachable()).reversed().asSequence().flatMap { views(it, 0, onScreen) }.map { it.first }

    /** The views as the screen listing shows them: the activity's window first, then each shown over it. */
    private fun listed(onScreen: Boolean = true) = windows().asSequence().flatMap { views(it, 0, onScreen) }.map { it.first }

    /** Says why no view answers to key: none on screen, one covered by another drawn above it, or one only under a showing dialog or sheet. */
    private fun missing(key: String, what: String = "view", onScreen: Boolean = true) = out.println(if (find(key, allViews(onScreen), onScreen = onScreen)?.let(::covered) == true) "'$key' is covered"
        else if (find(key, allViews(onScreen, under = true), onScreen = onScreen)?.let { it !in allViews(onScreen) } == true) "'$key' is under the dialog" else "no $what '$key'")

    /** The visible views, topmost window first, with that id name or text; with reached, only those a finger reaches (not covered). */
    private fun all(key: String, views: Sequence<View> = allViews(), reached: Boolean = false) =
        views.filter { (idName(it) == key || (it as? TextView)?.text?.toString()?.trim() == key) && !(reached && covered(it)) }

    /**
     * The first of them, or with `key#n` the nth as the screen listing shows them (where several share an id), if it is
     * one of views and, with reached, not covered.
     */
    private fun find(key: String, views: Sequence<View> = allViews(), reached: Boolean = false, onScreen: Boolean = true): View? =
        key.substringAfterLast('#', "").toIntOrNull()?.let { n ->
            all(key.substringBeforeLast('#'), (listed(onScreen) + views).distinct()).elementAtOrNull(n - 1)?.takeIf { it in views && !(reached && covered(it)) }
        } ?: all(key, views, reached).firstOrNull()

    /**
     * Whether a touch at the centre of v's part on screen reaches, as Android's dispatch finds it, another view of its
     * window drawn above it: the topmost view there, by Z and drawing order, that takes touches (clickable or
     * long-clickable), v and its children not counted as covering it.
     */
    private fun covered(v: View): Boolean {
        val at = Rect().also { v.getGlobalVisibleRect(it) }
        fun touched(w: View): View? {
            if (w.visibility != View.VISIBLE || !Rect().also { w.getGlobalVisibleRect(it) }.contains(at.centerX(), at.centerY())) return null
            if (w is ViewGroup) for (c in (w.buildTouchDispatchChildList() ?: (0 until w.childCount).map(w::getChildAt)).asReversed()) touched(c)?.let { return it }
            return w.takeIf { it === v || it.isClickable || it.isLongClickable }
        }
        return generateSequence(touched(v.rootView)) { it.parent as? View }.none { it === v }
    }

    /**
     * Scrolls as a finger does: a list until its row at that position is on screen, or whatever scrolls a view that is
     * laid out off screen (a scroll view's content) until it is on screen where it is drawn (moved by its translation).
     */
    private fun scroll(arg: String) {
        val (id, position) = arg.substringBeforeLast(' ') to arg.substringAfterLast(' ').toIntOrNull()
        if (position != null && find(id, allViews(under = true)) is RecyclerView) return (find(id) as? RecyclerView ?: return missing(id)).scrollToPosition(position)
        (find(arg, allViews(false), onScreen = false) ?: return missing(arg, onScreen = false)).run {
            requestRectangleOnScreen(Rect(0, 0, width, height).apply { offset(translationX.toInt(), translationY.toInt()) }, true)
        }
    }

    private fun tap(view: View) {
        var v = view
        while (!v.isClickable && v.parent is View && v.parent !is AdapterView<*>) v = v.parent as View
        if (!v.isEnabled) return out.println("'${idName(v)}' is disabled")
        val list = v.parent as? AdapterView<*>
        if (list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
        else v.performClick()
    }

    private fun drawer() {
        val layout = allViews().filterIsInstance<DrawerLayout>().firstOrNull()
            ?: return out.println(if (allViews(under = true).any { it is DrawerLayout }) "the drawer is under the dialog" else "no drawer")
        val child = (0 until layout.childCount).map { layout.getChildAt(it) }
            .first { (it.layoutParams as DrawerLayout.LayoutParams).gravity != 0 }
        if (layout.getDrawerLockMode(child) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) out.println("the drawer is locked")
        else layout.openDrawer(child, false)
    }

    private fun menu(key: String) {
        val nav = allViews().filterIsInstance<NavigationView>().firstOrNull()
            ?: return out.println(if (allViews(under = true).any { it is NavigationView }) "the navigation menu is under the dialog" else "no navigation menu")
        fun items(m: Menu): List<MenuItem> = (0 until m.size()).map { m.getItem(it) }.flatMap { listOf(it) + (it.subMenu?.let(::items) ?: listOf()) }
        val item = items(nav.menu).firstOrNull { it.title.toString().equals(key, true) || runCatching { nav.resources.getResourceEntryName(it.itemId) }.getOrNull() == key }
            ?: return out.println("no menu item '$key'")
        nav.menu.performIdentifierAction(item.itemId, 0)
    }

    /**
     * Robolectric's recreate wants the new window drawn at once: it runs once the frame already asked for has come,
     * with frames unpaused meanwhile.
     */
    @Implements(Activity::class)
    class Recreate : ShadowActivity() {
        @Implementation
        override fun recreate() {
            val main = Handler(Looper.getMainLooper())
            main.postDelayed({ ShadowChoreographer.setPaused(false); super.recreate(); main.post { ShadowChoreographer.setPaused(true) } }, 17)
        }
    }

    /** Sends a call from the Flutter side through the Flutter stand-in's DartExecutor. */
    private fun flutter(args: List<String>) {
        if (args.size < 2) return out.println("flutter <channel> <method> <json-args>")
        val result = object : MethodChannel.Result {
            override fun success(r: Any?) = out.println("flutter reply: success $r")
            override fun error(code: String?, message: String?, details: Any?) = out.println("flutter reply: error $code $message $details")
            override fun notImplemented() = out.println("flutter reply: notImplemented")
        }
        val sent = FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!.dartExecutor.invokeFromDart(args[0], args[1], args.getOrNull(2), result)
        if (!sent) out.println("no handler on channel '${args[0]}'")
    }

    /** A message as Firebase delivers it: "title" and "body" are its notification, the rest its data. */
    private fun push(json: JSONObject) {
        val message = Bundle()
        for (key in json.keys()) message.putString(if (key == "title" || key == "body") "gcm.n.$key" else key, json.get(key).toString())
        if (json.has("title") || json.has("body")) message.putString("gcm.n.e", "1")
        Robolectric.buildService(NocdFirebaseMessagingService::class.java).get().run { onCreate(); onMessageReceived(RemoteMessage(message)); onDestroy() }
    }

    private fun notifications() = (app.getSystemService(NotificationManager::class.java)).activeNotifications.toList()

    /** Sends a shown notification's PendingIntent, or its action's or its own view's button's, as the notification shade does. */
    private fun tapNotification(args: List<String>) {
        val shown = notifications().getOrNull(args[0].toIntOrNull() ?: -1) ?: return out.println("no notification '${args[0]}'")
        val action = args.getOrNull(1)?.let { name ->
            shown.notification.actions.orEmpty().firstOrNull { it.title.toString() == name }?.actionIntent ?: button(shown.notification, name) ?: return out.println("no action '$name'")
        }
        (action ?: shown.notification.contentIntent ?: return out.println("the notification has no intent")).send()
        val flags = shown.notification.flags
        if (action == null && flags and Notification.FLAG_AUTO_CANCEL != 0 && flags and Notification.FLAG_FOREGROUND_SERVICE == 0) {
            app.getSystemService(NotificationManager::class.java).cancel(shown.tag, shown.id)
        }
    }

    /** What a button with that text in the notification's own views sends when pressed, as the shade shows them. */
    private fun button(n: Notification, text: String): PendingIntent? {
        var sent: PendingIntent? = null
        for (views in listOfNotNull(n.contentView, n.bigContentView, n.headsUpContentView)) {
            val root = views.apply(app, null, RemoteViews.InteractionHandler { _, intent, _ -> sent = intent; true })
            find(text, views(root, 0, false).map { it.first })?.let(::tap)
            if (sent != null) break
        }
        return sent
    }

    /** Drags a seek bar from its start until it shows the value. */
    private fun slide(args: List<String>) {
        // A seek bar's include may carry its id too (layout_sos_selector): that names the first view with a progress in it.
        val bar = find(args[0], reached = true)?.let { v -> views(v).map { it.first }.firstOrNull { w -> w.javaClass.methods.any { it.name == "getProgress" } } }
            ?: return missing(args[0], "seek bar")
        val progress = bar.javaClass.getMethod("getProgress")
        fun touch(action: Int, x: Int) = bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x.toFloat(), bar.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        var x = 0
        while (x < bar.width && progress.invoke(bar).toString() != args.getOrNull(1)) touch(MotionEvent.ACTION_MOVE, ++x)
        touch(MotionEvent.ACTION_UP, x)
        if (progress.invoke(bar).toString() != args.getOrNull(1)) out.println("the seek bar shows ${progress.invoke(bar)}")
    }

    /** Picks a spinner's item by its text, or turns a number picker to a value it shows, as a scroll does. */
    private fun select(args: List<String>) {
        val view = find(args[0], reached = true) ?: return missing(args[0])
        if (view is NumberPicker) {
            val value = picker(view).entries.firstOrNull { it.value == args.getOrNull(1) }?.key ?: return out.println("no value '${args.getOrNull(1)}'")
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(view, value, true)
            return
        }
        val spinner = view as? Spinner ?: return out.println("no spinner '${args[0]}'")
        val item = (0 until spinner.count).firstOrNull { i ->
            spinner.adapter.getItem(i)?.toString() == args.getOrNull(1) || (spinner.adapter.getView(i, null, spinner) as? TextView)?.text?.toString() == args.getOrNull(1)
        } ?: return out.println("no item '${args.getOrNull(1)}'")
        spinner.setSelection(item)
    }

    /** A number picker's values as it shows them, by value. */
    private fun picker(p: NumberPicker): Map<Int, String> =
        (p.minValue..p.maxValue).associateWith { p.displayedValues?.getOrNull(it - p.minValue) ?: it.toString() }

    /** Draws the activity's window and the windows over it (dialogs centred, what they dim dimmed) into a PNG file. */
    private fun shot(file: File) {
        val base = current().window.decorView
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (w in windows().dropWhile { it !== base }) {
            val params = w.layoutParams as WindowManager.LayoutParams
            if (w !== base && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            canvas.translate((base.width - w.width) / 2f, (base.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("saved ${file.absolutePath}")
    }
}
