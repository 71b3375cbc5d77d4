/*
 * Decides for each entry whether cached data is usable and whether it is stale.
 */
package com.ixvaza.cps.repository.core.cache.policy

interface CachePolicy {
    fun isExpired(): Boolean
    fun isValid(): Boolean
}
