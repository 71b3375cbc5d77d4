/*
 * Resolves an intent's dynamic link, delivering the resulting behavior via callback.
 */
package com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic

import android.content.Intent

interface DynamicLinkHandler {

    fun handleDynamicLink(intent: Intent, callback: (DynamicLinkBehavior) -> Unit)
}
