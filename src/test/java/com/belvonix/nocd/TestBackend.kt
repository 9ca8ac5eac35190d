package com.belvonix.nocd

import android.os.Looper
import backend.Server
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPausedMessageQueue

/**
 * The backend stand-in for the tests, on the port the app's endpoint setting names, and a way to
 * wait for the app's replies, which arrive on the main looper.
 */
object TestBackend {
    val server: Server by lazy { Server.start(8888) }

    fun waitFor(condition: () -> Boolean) {
        server
        val end = System.currentTimeMillis() + 15000
        val looper = shadowOf(Looper.getMainLooper())
        val queue = Shadow.extract<ShadowPausedMessageQueue>(Looper.getMainLooper().queue)
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            // Runs what is due, as idle() would, but a bounded number at a time: offline, the
            // chat client's reconnects keep queueing new work.
            var tasks = 0
            while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
            // A layout the app asked for holds back its other work until the next frame, which
            // comes only as the clock moves, as on a device: let that frame's time pass.
            if (looper.isIdle && queue.internalGetSize() > 0 && looper.nextScheduledTaskTime == Duration.ZERO) looper.idleFor(ShadowChoreographer.getFrameDelay())
            Thread.sleep(10)
        }
    }

    /** A field of this user's premium record in the backend. */
    fun premium(user: backend.User, field: String): Any? = server.store.state<Any>(user, "premium") { error("no premium state") }
        .let { p -> p.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(p) }

    /** The last verification code the backend mailed to this address. */
    fun mailedCode(email: String): String =
        Regex("\\d{6}").findAll(server.store.mails(email).last()).last().value
}
