/*
 * Turns a relative lifetime into a deadline fixed at construction: with the clock at 1,000 ms and
 * a duration of 500, the entry expires after 1,500.
 */
package com.ixvaza.repository.core.cache.policy

import com.ixvaza.cps.utils.time.SystemTimeProvider
import com.ixvaza.cps.utils.time.TimeProvider

class PolicyDuration constructor(
    durationInMillis: Long,
    invalidateOnExpiration: Boolean = true,
    timeProvider: TimeProvider = SystemTimeProvider()
) : PolicyExpirationTime(timeProvider.currentTimeInMs() + durationInMillis, invalidateOnExpiration, timeProvider)
