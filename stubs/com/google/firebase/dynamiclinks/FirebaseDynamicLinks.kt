// Stand-in for Firebase Dynamic Links (not served by the registries): no link server is asked; the
// link is the URI that opened the app, read from the intent.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class FirebaseDynamicLinks {

    /**
     * Completes with null when the intent carries no URI.
     */
    abstract fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?>

    companion object {
        private val instance: FirebaseDynamicLinks = IntentDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }

    private class IntentDynamicLinks : FirebaseDynamicLinks() {
        override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
            val link = intent.data ?: return Tasks.forResult(null)
            return Tasks.forResult(PendingDynamicLinkData(link))
        }
    }
}
