/*
 * Free-form event with a name and an Android Bundle of parameters that is empty unless one is
 * passed.
 */
package com.ixvaza.core.analytics.analytics_public.events

import android.os.Bundle

data class CustomEvent(
    val name: String,
    val params: Bundle = Bundle(),
) : Event
