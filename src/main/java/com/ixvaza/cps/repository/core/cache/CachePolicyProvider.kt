/*
 * Lets callers choose a cache policy based on the data being stored.
 */
package com.ixvaza.cps.repository.core.cache

import com.ixvaza.cps.repository.core.cache.policy.CachePolicy

interface CachePolicyProvider<T>  {
    fun provideFor(data: T): CachePolicy
}
