/*
 * Pairs a cached value with the policy that decides its validity and expiry.
 */
package com.ixvaza.cps.repository.core.cache

import com.ixvaza.cps.repository.core.cache.policy.CachePolicy

class CacheItem <T>(val data: T, val policy: CachePolicy)
