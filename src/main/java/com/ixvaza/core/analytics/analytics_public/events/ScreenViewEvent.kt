/*
 * Screen-view event that names the screen and its class, with constants for the event name and
 * both parameter keys.
 */
package com.ixvaza.core.analytics.analytics_public.events

class ScreenViewEvent(
    val screenName: String,
    val screenClass: String,
) : Event {
    companion object {
        const val defaultEventName = "EventName.SCREEN_VIEW"
        const val defaultScreenClassParam = "SCREEN_CLASS"
        const val defaultScreenNameParam = "SCREEN_NAME"
    }
}
