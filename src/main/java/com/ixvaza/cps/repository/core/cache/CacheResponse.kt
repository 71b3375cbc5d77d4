/*
 * Result of a cache lookup: usable data, no usable data, or stale data still returned.
 */
package com.ixvaza.cps.repository.core.cache

sealed class CacheResponse<T> {
    class Valid<T>(val item: T): CacheResponse<T>()
    class Invalid<T>(): CacheResponse<T>()
    class Expired<T>(val item: T): CacheResponse<T>()
}
