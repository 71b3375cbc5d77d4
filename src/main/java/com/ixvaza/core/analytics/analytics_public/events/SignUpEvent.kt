package com.ixvaza.core.analytics.analytics_public.events

/**
 * Event to track sign ups
 */
class SignUpEvent : Event {
    /**
     * Only the event name is defined; instances carry no data.
     */
    companion object {
        const val defaultEventName = "sign_up"
    }
}
