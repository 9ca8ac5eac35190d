// Stand-in (stubs/) for the ypresto TimberTreeUtils library, written for this app.
package net.ypresto.timbertreeutils

import android.util.Log
import timber.log.Timber

/** Records the exceptions logged at or above the given priority (ERROR by default) with Firebase Crashlytics. */
class CrashlyticsLogExceptionTree(private val priority: Int = Log.ERROR) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= this.priority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) crashlytics()?.recordException(t)
    }
}
