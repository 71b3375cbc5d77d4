/*
 * Resolves the Firebase dynamic link carried by an Intent and hands the caller a command string
 * plus UTM parameters. The lookup is asynchronous, so the caller's callback runs later from the
 * success listener. On failure only an error is logged and the callback is never invoked.
 */
package com.ixvaza.platformservices.gms.analytics.dynamic_link

import android.content.Intent
import android.os.Bundle

import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.platformservices.analytics.dynamic_link.DynamicLinkService
import com.ixvaza.platformservices.analytics.dynamic_link.getDynamicLinkCommand

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class GoogleDynamicLinkService(
    private val dynamicLinkInstance: FirebaseDynamicLinks,
    private val logContextFactory: LogContextFactory
) : DynamicLinkService {
    /**
     * Built once per service and shared by every handleDynamicLink call, for both success and
     * failure logging.
     */
    private val logContext =
        logContextFactory.getLogContext(
            "DynamicLink",
            LogLevel.Info,
            "--------------------------------------------------"
        )

    override fun handleDynamicLink(
        intent: Intent,
        handleDynamicLink: (commandType: String?, extras: Bundle) -> Unit
    ) {

        dynamicLinkInstance.getDynamicLink(intent).addOnSuccessListener { pendingDynamicLink ->
            if (pendingDynamicLink == null) {
                // An Intent with no link still triggers the callback, with a null command and an
                // empty Bundle.
                return@addOnSuccessListener handleDynamicLink(null, Bundle())
            }
            pendingDynamicLink.run {
                val dynamicLink = getDynamicLinkCommand(link.toString())
                handleDynamicLink(dynamicLink, utmParameters)
                // Logging runs after the callback, so it is skipped if the callback throws.
                logContext.start {
                    withChild {
                        log("successListener: $link")
                    }
                }
            }
        }.addOnFailureListener { e ->
            logContext.start {
                withChild {
                    log("DynamicLinkGoogleError: $e")
                }
            }
        }
    }
}
