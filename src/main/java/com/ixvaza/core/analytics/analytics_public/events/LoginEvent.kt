/*
 * Login event with a required user id, subsidiary id and email, all strings.
 */
package com.ixvaza.core.analytics.analytics_public.events

data class LoginEvent(
    val userId: String,
    val subsidiaryId: String,
    val userEmail: String,
) : Event {
    /**
     * One key constant per field, plus the event name.
     */
    companion object {
        const val defaultUserIdParam = "userId"
        const val defaultSubsidiaryIdParam = "user"
        const val defaultUserEmailParam = "user_email"
        const val defaultEventName = "EventName_LOGIN"
    }
}
