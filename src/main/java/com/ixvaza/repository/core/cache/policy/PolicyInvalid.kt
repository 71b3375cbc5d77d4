package com.ixvaza.repository.core.cache.policy

/**
 * Invalidated policies should be used as a way to hold a resource not available at the cache,
 * it should be used only in very specific cases.
 */
class PolicyInvalid : CachePolicy {
    /**
     * Cache drops such an entry on its first get. SyncCache always reports it as Invalid.
     */
    override fun isValid() = false
    override fun isExpired() = false
}
