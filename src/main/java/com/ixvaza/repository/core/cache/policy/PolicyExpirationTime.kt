/*
 * Compares a fixed timestamp with the provider's time. When invalidateOnExpiration is false,
 * expiry never makes the entry invalid.
 */
package com.ixvaza.repository.core.cache.policy

import com.ixvaza.cps.utils.time.SystemTimeProvider
import com.ixvaza.cps.utils.time.TimeProvider

open class PolicyExpirationTime constructor(
    private val invalidationTimestamp: Long,
    private val invalidateOnExpiration: Boolean = true,
    private val timeProvider: TimeProvider = SystemTimeProvider()
) : CachePolicy {
    /**
     * The comparison is strict, so at the exact timestamp the entry is not yet expired.
     */
    override fun isExpired() = invalidationTimestamp < timeProvider.currentTimeInMs()
    override fun isValid() = !invalidateOnExpiration || !isExpired()
}
