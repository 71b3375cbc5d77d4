/*
 * Policy for entries that never expire and always count as valid.
 */
package com.ixvaza.cps.repository.core.cache.policy

class PolicyEternal() : CachePolicy {
    override fun isExpired() = false
    override fun isValid() = true
}
