// Stand-in (stubs/) for the ypresto TimberTreeUtils library, written for this app.
package net.ypresto.timbertreeutils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Hands every log line at or above the given priority to Firebase Crashlytics as a log entry. */
class CrashlyticsLogTree(private val priority: Int) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= this.priority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics()?.log("${"VDIWEA".getOrElse(priority - Log.VERBOSE) { '?' }}/${tag ?: ""}: $message")
    }
}

/** Gives Crashlytics, or null while no FirebaseApp is set up (then nothing is reported). */
internal fun crashlytics(): FirebaseCrashlytics? =
    try {
        FirebaseCrashlytics.getInstance()
    } catch (e: IllegalStateException) {
        null
    }
