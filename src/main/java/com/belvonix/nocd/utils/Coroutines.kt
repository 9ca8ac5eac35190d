/*
 * Runs suspend work on the IO dispatcher and can pass its result to a callback. The unscoped
 * variants create a fresh scope on every call, while the Scoped ones launch in the caller's scope.
 */
package com.belvonix.nocd.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {
    fun <T : Any?> io(work: suspend (() -> T)): Job {
        return CoroutineScope(Dispatchers.IO).launch { work() }
    }

    fun <T : Any> ioThenMain(work: suspend (() -> T?), callback: ((T?) -> Unit)? = null) =
        CoroutineScope(Dispatchers.Main).launch {
            // The IO work runs in its own separate scope, so cancelling the returned Job does not
            // cancel it.
            val data = CoroutineScope(Dispatchers.IO).async { work() }.await()
            callback?.invoke(data)
        }

    fun <T : Any?> ioScoped(scope: CoroutineScope, work: suspend (() -> T)): Job {
        return scope.launch(Dispatchers.IO) { work() }
    }

    fun <T : Any> ioThenMainScoped(scope: CoroutineScope, work: suspend (() -> T?), callback: ((T?) -> Unit)? = null) =
        scope.launch {
            // The callback runs on the scope's own dispatcher, which is not necessarily Main.
            val data = async(Dispatchers.IO) { work() }.await()
            callback?.invoke(data)
        }
}
