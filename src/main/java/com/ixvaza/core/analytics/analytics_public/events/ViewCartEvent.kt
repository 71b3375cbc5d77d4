/*
 * Marks a parameterless cart-view event and holds the event name it is logged under.
 */
package com.ixvaza.core.analytics.analytics_public.events

class ViewCartEvent : Event {
    companion object {
        const val defaultViewCartEventName = "view_cart"
    }
}
