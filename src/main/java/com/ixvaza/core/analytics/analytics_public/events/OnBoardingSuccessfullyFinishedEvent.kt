/*
 * Marks finished onboarding and carries an Int user id that may be null.
 */
package com.ixvaza.core.analytics.analytics_public.events

class OnBoardingSuccessfullyFinishedEvent(
    val userId: Int?,
) : Event {
    companion object {
        const val defaultUserIdParam = "USER_ID"
        const val defaultEventName = "ONBOARDING_SUCCESSFULL"
    }
}
