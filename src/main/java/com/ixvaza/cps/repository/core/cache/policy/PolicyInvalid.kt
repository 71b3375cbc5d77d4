/*
 * Policy that makes any stored entry read back as Invalid.
 */
package com.ixvaza.cps.repository.core.cache.policy

class PolicyInvalid() : CachePolicy {
    override fun isExpired() = false
    override fun isValid() = false
}
