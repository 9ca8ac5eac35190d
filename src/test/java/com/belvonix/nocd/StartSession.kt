package com.belvonix.nocd

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The start (build/start.sh): runs the backend stand-in on 8888, then App and MainActivity under
 * Robolectric, and reads commands from standard input; see the README. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    private val out = System.out
    @Volatile private var lastRequest = 0L
    private var clock = System.currentTimeMillis()
    private var toasts = 0
    private lateinit var activity: Activity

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
        // Loaded by name while MainActivity is left out of the build (build/left-out.txt).
        val main = Class.forName("com.belvonix.nocd.MainActivity").asSubclass(Activity::class.java)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvonix.nocd", main.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity = Robolectric.buildActivity(main, launcher).setup().get()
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
            "tap" -> tap(find(arg) ?: return out.println("no view '$arg'"))
            "type" -> {
                val (id, text) = (arg.split(" ", limit = 2) + "").let { it[0] to it[1] }
                val field = find(id) as? TextView ?: return out.println("no text field '$id'")
                field.requestFocus()
                field.text = text
            }
            "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: current().onBackPressed()
            "drawer" -> drawer()
            "menu" -> menu(arg)
            "flutter" -> flutter(arg.split(" ", limit = 3))
            "wait" -> {
                val start = System.currentTimeMillis()
                while (System.currentTimeMillis() - start < 15000) {
                    settle()
                    if (System.currentTimeMillis() - maxOf(lastRequest, start) > 500 && shadowOf(Looper.getMainLooper()).isIdle) break
                    Thread.sleep(50)
                }
            }
            "shot" -> return shot(File(arg))
            else -> return out.println("commands: tap <id|text>, type <id> <text>, back, drawer, menu <title|id>, flutter <channel> <method> <json>, wait, shot <file.png>, quit")
        }
        settle()
        show()
    }

    /** Lets the main looper run what is due, its clock kept with the time that really passed. */
    private fun settle() {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
        clock = now
    }

    /** The resumed activity: the one launched, or the one that replaced it (recreate). */
    private fun current(): Activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull() ?: activity

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun idName(v: View) = if (v.id == View.NO_ID || v.id ushr 24 == 0) "-" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("-")

    private fun views(v: View, depth: Int = 0): Sequence<Pair<View, Int>> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v to depth)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i), depth + 1))
    }

    private fun show() {
        out.println("---- screen")
        for ((v, depth) in windows().asSequence().flatMap { views(it) }) {
            val text = (v as? TextView)?.let { t -> " \"" + (t.text.ifEmpty { t.hint?.let { "($it)" } ?: "" }).toString().replace("\n", " | ") + "\"" } ?: ""
            out.println("  ".repeat(depth) + idName(v) + " " + v.javaClass.simpleName.ifEmpty { v.javaClass.name } + text)
        }
        if (ShadowToast.shownToastCount() > toasts) out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"")
        toasts = ShadowToast.shownToastCount()
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { out.println("(started, not run: $it)") }
        if (current().isFinishing) out.println("(the activity has finished)")
    }

    private fun allViews() = windows().reversed().asSequence().flatMap { views(it) }.map { it.first }

    /** The first visible view, topmost window first, with that id name or text. */
    private fun find(key: String) = allViews().firstOrNull { idName(it) == key || (it as? TextView)?.text?.toString()?.trim() == key }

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
            ?: return out.println("no drawer")
        val child = (0 until layout.childCount).map { layout.getChildAt(it) }
            .first { (it.layoutParams as DrawerLayout.LayoutParams).gravity != 0 }
        if (layout.getDrawerLockMode(child) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) out.println("the drawer is locked")
        else layout.openDrawer(child, false)
    }

    private fun menu(key: String) {
        val nav = allViews().filterIsInstance<NavigationView>().firstOrNull()
            ?: return out.println("no navigation menu")
        fun items(m: Menu): List<MenuItem> = (0 until m.size()).map { m.getItem(it) }.flatMap { listOf(it) + (it.subMenu?.let(::items) ?: listOf()) }
        val item = items(nav.menu).firstOrNull { it.title.toString().equals(key, true) || runCatching { nav.resources.getResourceEntryName(it.itemId) }.getOrNull() == key }
            ?: return out.println("no menu item '$key'")
        nav.menu.performIdentifierAction(item.itemId, 0)
    }

    /** Sends a call from the Flutter side through the Flutter stand-in's DartExecutor (by name while it is left out). */
    private fun flutter(args: List<String>) {
        if (args.size < 2) return out.println("flutter <channel> <method> <json-args>")
        val cache = Class.forName("io.flutter.embedding.engine.FlutterEngineCache")
        val engine = cache.getMethod("get", String::class.java).invoke(cache.getMethod("getInstance").invoke(null), "nocd_flutter_engine")
        val dart = engine.javaClass.getMethod("getDartExecutor").invoke(engine)
        val resultType = Class.forName("io.flutter.plugin.common.MethodChannel\$Result")
        val result = Proxy.newProxyInstance(resultType.classLoader, arrayOf(resultType)) { _, m, a ->
            out.println("flutter reply: " + m.name + (a?.joinToString(prefix = " ") ?: "")); null
        }
        val sent = dart.javaClass.getMethod("invokeFromDart", String::class.java, String::class.java, Any::class.java, resultType)
            .invoke(dart, args[0], args[1], args.getOrNull(2), result)
        if (sent == false) out.println("no handler on channel '${args[0]}'")
    }

    /** Draws the windows (dialogs centred on the activity's) into a PNG file. */
    private fun shot(file: File) {
        val all = windows()
        val base = all.firstOrNull() ?: return out.println("no window")
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (w in all) {
            canvas.save()
            canvas.translate((base.width - w.width) / 2f, (base.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("saved ${file.absolutePath}")
    }
}
