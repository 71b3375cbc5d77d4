/*
 * Pairs a cached value with the policy that rules its validity and expiry.
 */
package com.ixvaza.repository.core.cache

import com.ixvaza.repository.core.cache.policy.CachePolicy

class CacheItem<T> constructor(
    val data: T,
    val policy: CachePolicy
)
