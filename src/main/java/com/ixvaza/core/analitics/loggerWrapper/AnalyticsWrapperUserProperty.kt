/*
 * Acts as one user-property setter that hands each property to every setter in the list, in list
 * order.
 */
package com.ixvaza.core.analitics.loggerWrapper

import com.ixvaza.core.analytics.analytics_public.AnalyticsUserProperty
import com.ixvaza.core.analytics.analytics_public.AnalyticsUserPropertySetter

class AnalyticsWrapperUserProperty(
    val userPropertyList: List<AnalyticsUserPropertySetter>,
) : AnalyticsUserPropertySetter {
    override fun setUserProperty(userPropertyParams: AnalyticsUserProperty) {
        // Each setter receives the same property object, and a setter that throws stops the ones
        // after it.
        userPropertyList.forEach { it.setUserProperty(userPropertyParams) }
    }
}
