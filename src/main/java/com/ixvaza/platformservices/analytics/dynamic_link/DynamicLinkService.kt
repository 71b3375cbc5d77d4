/*
 * Handles an incoming Intent and reports a nullable string and a Bundle through a callback.
 */
package com.ixvaza.platformservices.analytics.dynamic_link

import android.content.Intent
import android.os.Bundle

interface DynamicLinkService {
    fun handleDynamicLink(intent: Intent, callback: (String?, Bundle) -> Unit)
}
