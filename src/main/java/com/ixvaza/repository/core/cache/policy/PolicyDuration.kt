package com.ixvaza.repository.core.cache.policy

import time.DefaultTimeProvider
import time.TimeProvider

/**
 * The deadline is fixed at construction. Created at 1000 ms with a 500 ms duration, it expires
 * after 1500 ms.
 */
class PolicyDuration constructor(
    durationInMillis: Long,
    invalidateOnExpiration: Boolean = true,
    timeProvider: TimeProvider = DefaultTimeProvider()
) : PolicyExpirationTime(timeProvider.currentTimeInMs() + durationInMillis, invalidateOnExpiration, timeProvider)
