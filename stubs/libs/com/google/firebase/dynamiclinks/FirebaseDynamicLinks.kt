// Stand-in (stubs/) for Firebase Dynamic Links, written for this app.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Reads the deep link a long dynamic link carries in its `link` parameter; there is no link server to resolve short links. */
class FirebaseDynamicLinks private constructor() {

    /** The deep link in the intent's dynamic link, or null when it carries none. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent.data?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri?)
