/*
 * Creates a new SignUpEvent, with no arguments, on each call.
 */
package com.ixvaza.featureWelcome.events

import com.ixvaza.core.analytics.analytics_public.events.SignUpEvent

internal class EventsFactory {

    fun createSignUpEvent(): SignUpEvent = SignUpEvent()
}
