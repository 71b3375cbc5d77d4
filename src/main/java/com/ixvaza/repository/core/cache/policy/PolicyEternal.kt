package com.ixvaza.repository.core.cache.policy

/**
 * Eternal policies should be used as a way to hold a resource until manual invalidation
 * Use it for 'singleton' instances
 */
class PolicyEternal : CachePolicy {
    /**
     * Never expires or invalidates, so only invalidate or clearing removes the entry.
     */
    override fun isValid() = true
    override fun isExpired() = false
}
