/*
 * Policy with an absolute deadline in milliseconds, compared against the TimeProvider on every
 * check.
 */
package com.ixvaza.cps.repository.core.cache.policy

import com.ixvaza.cps.utils.time.SystemTimeProvider
import com.ixvaza.cps.utils.time.TimeProvider

open class PolicyExpirationTime(
    private val invalidationTimestamp: Long,
    private val invalidateOnExpiration: Boolean = true,
    private val timeProvider: TimeProvider = SystemTimeProvider()
): CachePolicy {
    /**
     * The comparison is strict, so at exactly the timestamp the entry is not yet expired.
     */
    override fun isExpired()
        = invalidationTimestamp < timeProvider.currentTimeInMs()

    /**
     * With invalidateOnExpiration false, an expired entry stays valid and get returns it as
     * Expired.
     */
    override fun isValid()
        = !invalidateOnExpiration || !isExpired()
}
