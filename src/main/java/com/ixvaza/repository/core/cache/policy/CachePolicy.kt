/*
 * A policy that is not valid makes the entry unusable, and an expired but valid one is stale but
 * still returned.
 */
package com.ixvaza.repository.core.cache.policy

interface CachePolicy {
    fun isValid(): Boolean
    fun isExpired(): Boolean
}
