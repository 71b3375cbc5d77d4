/*
 * Account-share event carrying a non-null Int user id, plus its key and event name constants.
 */
package com.ixvaza.core.analytics.analytics_public.events

class ShareAccountEvent(
    val userId: Int,
) : Event {
    companion object {
        const val defaultUserIdParam = "user_id"
        const val defaultEventName = "share_account"
    }
}
