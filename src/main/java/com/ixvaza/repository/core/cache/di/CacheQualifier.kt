/*
 * Holds the two distinct string names CACHE_MAP and SYNC_CACHE_MAP as compile-time constants.
 */
package com.ixvaza.repository.core.cache.di

object CacheQualifier {
  const val CACHE_MAP = "CACHE:MAP"
  const val SYNC_CACHE_MAP = "SYNC_CACHE_MAP"
}
