/*
 * Dynamic link outcome: a command with its UTM bundle, or default behavior.
 */
package com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic

import android.os.Bundle

sealed class DynamicLinkBehavior {

    data class HandleDynamicLinkWithCommand(val command: String, val utmBundle: Bundle) : DynamicLinkBehavior()

    object DefaultBehavior : DynamicLinkBehavior()
}
