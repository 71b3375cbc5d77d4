/*
 * Marker interface with no members that every event type implements, so loggers take a single
 * parameter type.
 */
package com.ixvaza.core.analytics.analytics_public.events

interface Event
