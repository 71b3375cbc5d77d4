/*
 * Logout event with no fields; its constant event name is its only data.
 */
package com.ixvaza.core.analytics.analytics_public.events

class LogoutEvent : Event {
    companion object {
        const val defaultEventName = "EventName_LOGOUT"
    }
}
