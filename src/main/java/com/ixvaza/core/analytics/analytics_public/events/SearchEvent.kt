/*
 * Search event carrying the query string, plus constants for the event name and the search-term
 * key.
 */
package com.ixvaza.core.analytics.analytics_public.events

class SearchEvent(
    val query: String,
) : Event {
    companion object {
        const val defaultEventName = "EventName.SEARCH"
        const val defaultSearchTermParam = "EventName.SEARCH_TERM"
    }
}
