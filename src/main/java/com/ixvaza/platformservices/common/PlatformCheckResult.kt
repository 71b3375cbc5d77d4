/*
 * Outcome of a check: ready, action required with a resolution Intent, or failed with an
 * exception.
 */
package com.ixvaza.platformservices.common

import android.content.Intent

sealed class PlatformCheckResult {
    object Ready : PlatformCheckResult()
    class ActionRequired(val resolutionIntent: Intent) : PlatformCheckResult()
    class Error(val exception: Exception) : PlatformCheckResult()
}
