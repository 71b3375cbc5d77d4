/*
 * Adapts DynamicLinkService to DynamicLinkHandler by passing the intent on and turning the
 * service's callback result into a DynamicLinkBehavior. A null or empty link yields
 * DefaultBehavior. Otherwise the link and its UTM bundle go into HandleDynamicLinkWithCommand.
 */
package com.ixvaza.featureAnalyticsDynamicLinksFirebase

import android.content.Intent
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkBehavior
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkHandler
import com.ixvaza.platformservices.analytics.dynamic_link.DynamicLinkService

class FirebaseDynamicLinkHandler(private val dynamicLinkService: DynamicLinkService) :
    DynamicLinkHandler {

    override fun handleDynamicLink(
        intent: Intent,
        handleDynamicLink: (DynamicLinkBehavior) -> Unit,
    ) {
        // The caller's callback runs only inside the service callback, so the behavior arrives
        // when the service reports, not when this method returns.
        dynamicLinkService.handleDynamicLink(intent) { dynamicLink, utmBundle ->

            if (dynamicLink.isNullOrEmpty()) {
                handleDynamicLink(DynamicLinkBehavior.DefaultBehavior)
            } else {
                handleDynamicLink(
                    DynamicLinkBehavior.HandleDynamicLinkWithCommand(
                        dynamicLink,
                        utmBundle,
                    ),
                )
            }
        }
    }
}
