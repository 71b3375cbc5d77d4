/*
 * Expiration policy whose deadline is fixed when it is built, as the current time plus the
 * duration. For example, built at 1000 ms with a duration of 500 it expires after 1500.
 */
package com.ixvaza.cps.repository.core.cache.policy

import com.ixvaza.cps.utils.time.SystemTimeProvider
import com.ixvaza.cps.utils.time.TimeProvider

class PolicyDuration(
    durationInMillis: Long,
    invalidateOnExpiration: Boolean = true,
    timeProvider: TimeProvider = SystemTimeProvider()
): PolicyExpirationTime(
    timeProvider.currentTimeInMs() + durationInMillis,
    invalidateOnExpiration,
    timeProvider
)
