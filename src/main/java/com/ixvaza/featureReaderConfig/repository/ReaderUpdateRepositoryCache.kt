/*
 * Keeps two lists of ReaderInfo in the injected Cache: one for readers with a flexible update and
 * one for readers with an immediate update. It offers read, add and remove for each list as
 * suspend functions. Each function builds a DataCallback, hands it to retrieveFromCacheIfValid,
 * and uses suspendCoroutine to turn whichever callback fires into a RepositoryResponse. Add and
 * remove read the whole current list, derive a new one by serial, and put it back under the same
 * key. Anything else the ReaderUpdateRepository interface declares is served by fallback through
 * delegation.
 */
package com.ixvaza.featureReaderConfig.repository

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyEternal
import app.error.model.RemoteError2 as RemoteError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import reader.info.ReaderInfo2 as ReaderInfo

/**
 * Kotlin's "by fallback" forwards every ReaderUpdateRepository member not overridden below to
 * fallback; the overridden ones never touch fallback and work only on cache.
 */
class ReaderUpdateRepositoryCache(
    private val fallback: ReaderUpdateRepository,
    private val cache: Cache
) : RepositoryWithCacheTrait, ReaderUpdateRepository by fallback {


    override suspend fun getUsedReadersWithFlexibleUpdateAvailable(): RepositoryResponse<RemoteError, List<ReaderInfo>> {
        // suspendCoroutine suspends until one of the three callback methods resumes the
        // continuation; each of them resumes exactly once, since a second resume would throw
        // IllegalStateException.
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    continuation.resume(RepositoryResponse.Success(data))
                }

                // A legacy error becomes Error.Response carrying only its message.
                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                // The session-expired message is not forwarded; the caller sees only
                // Error.Authentication.
                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            // Nothing cached yet: treat as an empty list
            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                it.onDataRetrieved(listOf())
            }
        }
    }

    /**
     * The current list is fetched through the callback, and the updated list is stored only inside
     * onDataRetrieved, so the put always builds on the list that was just read.
     */
    override suspend fun addUsedReaderWithFlexibleUpdateAvailable(readerInfo: ReaderInfo): RepositoryResponse<RemoteError, Unit> {
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    // Replaces any entry with the same serial, so each reader is stored once.
                    // Re-adding moves the reader
                    // to the end, e.g. [A, B] plus A gives [B, A].
                    val newList = data.filterNot { it.serial == readerInfo.serial } + readerInfo
                    // The whole list is written back, not just the new entry; adding A to an empty
                    // cache stores [A].
                    cache.put(Keys.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY, newList, PolicyEternal())

                    // Success.Event signals completion with no payload, matching the Unit result
                    // type.
                    continuation.resume(RepositoryResponse.Success.Event())
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                // With no cached list the add starts from empty, so the first add creates the
                // entry.
                it.onDataRetrieved(listOf())
            }
        }
    }

    /**
     * Removes by serial from the flexible list; the write and the Success result happen even when
     * no entry matches.
     */
    override suspend fun removeUsedReaderWithFlexibleUpdateAvailable(serial: String): RepositoryResponse<RemoteError, Unit> {
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    // Example: [A, B, C] with B's serial gives [A, C]; an unknown serial leaves
                    // [A, B, C], which is still stored again.
                    val newList = data.filterNot { it.serial == serial }
                    cache.put(Keys.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY, newList, PolicyEternal())

                    continuation.resume(RepositoryResponse.Success.Event())
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                // Removing from an uncached list stores an empty list under the key.
                it.onDataRetrieved(listOf())
            }
        }
    }

    /**
     * Same flow as the flexible read, but on the immediate-update key, so the two lists never mix.
     */
    override suspend fun getUsedReadersWithImmediateUpdateAvailable(): RepositoryResponse<RemoteError, List<ReaderInfo>> {
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    continuation.resume(RepositoryResponse.Success(data))
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                // An absent immediate list reads as empty rather than as an error.
                it.onDataRetrieved(listOf())
            }

        }
    }


    /**
     * Uses the same replace-by-serial rule as the flexible add.
     */
    override suspend fun addUsedReaderWithImmediateUpdateAvailable(readerInfo: ReaderInfo): RepositoryResponse<RemoteError, Unit> {
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    // Like the flexible list, this matches by serial, so a newer ReaderInfo for
                    // a known serial replaces the old one and moves to the end.
                    val newList = data.filterNot { it.serial == readerInfo.serial } + readerInfo
                    // Stored under the immediate key with the same policy used when reading it
                    // back.
                    cache.put(Keys.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY, newList, PolicyEternal())

                    continuation.resume(RepositoryResponse.Success.Event())
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                it.onDataRetrieved(listOf())
            }

        }

    }


    /**
     * Each list's get, add and remove all go through the one key constant defined here for that
     * list.
     */
    companion object {
        object Keys {
            /**
             * List::class.java records only the raw List type because generics are erased; the
             * ReaderInfo element type comes from the declared CacheKey type.
             */
            val USED_READERS_WITH_FLEXIBLE_UPDATES_KEY: CacheKey<List<ReaderInfo>> = CacheKey(
                List::class.java,
                "ReaderUpdateStatusRepositoryCache.USED_READERS_WITH_FLEXIBLE_UPDATES_KEY",
            )

            /**
             * Its name string differs from the flexible key's, which keeps the two lists in
             * separate entries.
             */
            val USED_READERS_WITH_IMMEDIATE_UPDATES_KEY: CacheKey<List<ReaderInfo>> = CacheKey(
                List::class.java,
                "ReaderUpdateStatusRepositoryCache.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY",
            )
        }
    }

    /**
     * Mirror of the flexible remove on the immediate key; it sits after the companion object, but
     * member order has no effect in Kotlin.
     */
    override suspend fun removeUsedReaderWithImmediateUpdateAvailable(serial: String): RepositoryResponse<RemoteError, Unit> {
        return suspendCoroutine { continuation ->

            val callback = object : DataCallback<List<ReaderInfo>> {
                override fun onDataRetrieved(data: List<ReaderInfo>) {
                    // Every ReaderInfo with this serial is dropped, so duplicates, if any were
                    // stored, go together.
                    val newList = data.filterNot { it.serial == serial }
                    cache.put(Keys.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY, newList, PolicyEternal())

                    // Returned even if nothing was removed, so the result does not show whether
                    // the serial was present.
                    continuation.resume(RepositoryResponse.Success.Event())
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    continuation.resume(RepositoryResponse.Error.Response(error.message))
                }

                override fun onSessionExpired(message: String) {
                    continuation.resume(RepositoryResponse.Error.Authentication())
                }
            }

            retrieveFromCacheIfValid(
                cache,
                Keys.USED_READERS_WITH_IMMEDIATE_UPDATES_KEY,
                callback,
                PolicyEternal()
            ) {
                it.onDataRetrieved(listOf())
            }

        }

    }
}
