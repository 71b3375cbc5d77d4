/*
 * Picks a CachePolicy from the value being cached, so lifetimes can depend on content.
 */
package com.ixvaza.repository.core.cache

import com.ixvaza.repository.core.cache.policy.CachePolicy

interface CachePolicyProvider<T> {
    fun provideFor(data: T): CachePolicy
}
