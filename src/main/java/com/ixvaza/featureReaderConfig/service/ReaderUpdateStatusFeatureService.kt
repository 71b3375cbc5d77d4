/*
 * Works out whether readers have flexible or immediate updates, combining the subsidiary's payment
 * configuration, the authentication state and remote reader data. Two cached reader lists are
 * built from one shared authentication trigger and the highUrgency flag, and are loaded from
 * ReaderUpdateRepository only when an update is flagged. Per-reader checks compare firmware
 * against the latest version and look for processing configurations, then add the reader to or
 * remove it from the matching cache. Every successful cache write calls switchSource on the same
 * trigger that both lists are derived from.
 */
package com.ixvaza.featureReaderConfig.service

import app.account3.SubsidiaryService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.featureReaderConfig.model.FirmwareVersionComparator
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepository
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderVersionNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import talneza.OperationResult
import talneza.mapOperation
import talneza.mapSuccessValue
import talneza.onEachSuccess
import talneza.switchMapError
import talneza.switchMapOperation
import talneza.switchMapSuccess
import reader.ReadMode
import reader.info.ReaderInfo2
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.toErrorDetails
import app.resources3.unwrapPresent
import results.ApiFailure
import app.state.SwitchLiveData
import app.state.map
import app.state.switchMap2

class ReaderUpdateStatusFeatureService(
    private val authService: AuthService,
    private val readerUpdateService: ReaderUpdateService,
    private val readerConfiguratorService: ReaderConfiguratorService,
    private val subsidiaryService: SubsidiaryService,
    private val firmwareVersionComparator: FirmwareVersionComparator,
    private val readerUpdateRepository: ReaderUpdateRepository,
    private val coroutineScope: CoroutineScope
) : ReaderUpdateStatusService {

    /**
     * Both list fields switch on this trigger, and successful cache writes and
     * removeReaderFromCacheAfterReaderUpdateCompleted call switchSource on it.
     */
    private val authenticatedTrigger = SwitchLiveData(authService.authenticated.mapToResourceBase())

    private val configurationState = subsidiaryService.subsidiaryLiveData.unwrapPresent()
    /**
     * highUrgency gates update lookups: when it is false both lists are empty and the flexible
     * per-reader check returns without a remote call.
     */
    private val hasUpdateAvailable = configurationState.map { configuration ->
        configuration.paymentConfig.highUrgency
    }

    /**
     * Holds reader models, not serials; isReaderFlexibleUpdateAvailable matches readerInfo.model
     * against these entries.
     */
    private val usedReaders = configurationState.map { configuration ->
        configuration.paymentConfig.cache
    }

    // Without an available update the list is empty; an unauthenticated session yields an error
    private val flexibleUpdateReaders =
        authenticatedTrigger.switchMapSuccess {
            // highUrgency is tested before authentication, so with no flagged update an
            // unauthenticated session still gets an empty list; `it` is the authenticated value
            // from the trigger.
            hasUpdateAvailable.switchMap2 { updateAvailable ->
                if (!updateAvailable)
                    MutableLiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>(OperationResult.SuccessResult(listOf()))
                else if (it) fetchUsedReadersWithFlexibleUpdateAvailable()
                else MutableLiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>(OperationResult.ErrorResult(ApiFailure.Unauthenticated))
            }
        }

    /**
     * Mirrors flexibleUpdateReaders but loads the immediate-update cache.
     */
    private val immediateUpdateReaders =
        authenticatedTrigger.switchMapSuccess {
            hasUpdateAvailable.switchMap2 { updateAvailable ->
                if (!updateAvailable)
                    MutableLiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>(OperationResult.SuccessResult(listOf()))
                else if (it) fetchUsedReadersWithImmediateUpdateAvailable()
                else MutableLiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>(OperationResult.ErrorResult(ApiFailure.Unauthenticated))
            }
        }

    /**
     * The immediate check starts only once the flexible check emits; both receive mustAddToCache,
     * so one call may write to both caches.
     */
    override fun existsReaderUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean): LiveData<OperationResult<ApiFailure, ReadMode>> {
        val readerUpdateStatus = isReaderFlexibleUpdateAvailable(readerInfo, mustAddToCache)
            .switchMapOperation { flexible ->
                isReaderImmediateUpdateAvailable(readerInfo, mustAddToCache).mapOperation { immediate ->
                    val flexibleStatus = (flexible as? OperationResult.SuccessResult)?.value ?: ReadMode.FLEXIBLE_NOT_AVAILABLE
                    // A non-success result counts as not available, so a failure in one check does
                    // not hide the other: FLEXIBLE with an immediate error still yields FLEXIBLE.
                    val immediateStatus = (immediate as? OperationResult.SuccessResult)?.value ?: ReadMode.IMMEDIATE_NOT_AVAILABLE
                    // An immediate update takes precedence over a flexible one
                    val availableUpdate = when {
                        immediateStatus == ReadMode.IMMEDIATE -> ReadMode.IMMEDIATE
                        flexibleStatus == ReadMode.FLEXIBLE -> ReadMode.FLEXIBLE
                        else -> ReadMode.NOT_AVAILABLE
                    }
                    OperationResult.SuccessResult(availableUpdate)
                }
            }
        return readerUpdateStatus
    }

    /**
     * Removes the serial from both caches one after the other on coroutineScope; the caller does
     * not wait, and the repository results are ignored.
     */
    override fun removeReaderFromCacheAfterReaderUpdateCompleted(readerSerial: String) {
        coroutineScope.launch {
            readerUpdateRepository.removeUsedReaderWithImmediateUpdateAvailable(readerSerial)
            readerUpdateRepository.removeUsedReaderWithFlexibleUpdateAvailable(readerSerial)
            // Switches to Main because the trigger is LiveData, whose sources change on the main
            // thread; it runs only after both removals have returned.
            withContext(Dispatchers.Main) { authenticatedTrigger.switchSource() }
        }
    }

    /**
     * Each call starts a new load on coroutineScope and returns a new LiveData;
     * isReaderImmediateUpdateAvailable calls it with PROCESSING.
     */
    override fun getReadersConfiguration(
        configurationStatus: ReaderConfigurationUpdate.ConfigurationStatus
    ): LiveData<OperationResult<ApiFailure, List<ReaderConfigurationUpdate>>> = loadingOperationWithScope(coroutineScope) {
        val response = readerUpdateRepository.getReadersConfiguration(configurationStatus)
        // Errors go through toErrorDetails with authService.expireSession as its callback.
        it.postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
    }

    /**
     * Returns the shared field, so every caller observes the same LiveData instead of starting a
     * new request.
     */
    override fun getUsedReadersWithFlexibleUpdateAvailable() = flexibleUpdateReaders

    override fun getUsedReadersWithImmediateUpdateAvailable() = immediateUpdateReaders

    private fun fetchUsedReadersWithFlexibleUpdateAvailable() = loadingOperationWithScope(coroutineScope) {
        val response = readerUpdateRepository.getUsedReadersWithFlexibleUpdateAvailable()
        it.postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
    }

    private fun fetchUsedReadersWithImmediateUpdateAvailable() = loadingOperationWithScope(coroutineScope) {
        val response = readerUpdateRepository.getUsedReadersWithImmediateUpdateAvailable()
        it.postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
    }

    /**
     * A reader counts as used when its model equals any entry of paymentConfig.cache; with cache
     * [A, B] and model C the result is FLEXIBLE_NOT_AVAILABLE, with no remote call and no cache
     * change.
     */
    fun isReaderFlexibleUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean) =
        usedReaders.map { usedReaders ->
            usedReaders.any { readerInfo.model == it }
        }.switchMap2 { isUsedReader ->
            hasUpdateAvailable.switchMap2 { updateAvailable ->
                if (isUsedReader && updateAvailable)
                    internalCheckReaderFlexibleUpdateAvailable(readerInfo, mustAddToCache)
                else
                    MutableLiveData(OperationResult.SuccessResult(ReadMode.FLEXIBLE_NOT_AVAILABLE))
            }
        }

    /**
     * needsUpdate compares the reader's installed firmware with the latest firmwareVersion and is
     * reused by both the success and the error branch below.
     */
    private fun internalCheckReaderFlexibleUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean) =
        readerConfiguratorService.getLatestVersion().switchMapSuccess { readerVersion ->
            val needsUpdate = firmwareVersionComparator
                .requiresUpdate(ReaderVersionNumber(readerInfo.firmware), readerVersion.firmwareVersion)
            // The reader's own update data can block the update: a PROCESSING status makes
            // isUpdateAvailable false even when the firmware is outdated.
            readerUpdateService.getReaderUpdateData(serial = readerInfo.serial).switchMapSuccess { currentReaderConfiguration ->
                val isUpdateAvailable =
                    currentReaderConfiguration.configurationStatus != ReaderConfigurationUpdate.ConfigurationStatus.PROCESSING
                            && needsUpdate
                // Shadows the parameter; with needsUpdate true, PROCESSING status and
                // mustAddToCache true it becomes false, so the reader is removed from the flexible
                // cache instead of added.
                val mustAddToCache = isUpdateAvailable && mustAddToCache
                // The cache write's Unit result is replaced by the mode on success, and only a
                // successful write triggers switchSource.
                loadingOperationWithScope(coroutineScope) {
                    addReaderToCacheIfUpdateIsAvailable(it, mustAddToCache, readerInfo)
                }.mapSuccessValue { if (isUpdateAvailable) ReadMode.FLEXIBLE else ReadMode.FLEXIBLE_NOT_AVAILABLE }
                    .onEachSuccess { authenticatedTrigger.switchSource() }
            }.switchMapError {
                // Without the reader's update data only the firmware comparison decides
                loadingOperationWithScope(coroutineScope) {
                    // Fallback when getReaderUpdateData fails: outdated firmware alone makes the
                    // reader flexible, and the mustAddToCache argument still applies.
                    addReaderToCacheIfUpdateIsAvailable(it, needsUpdate && mustAddToCache, readerInfo)
                }.mapSuccessValue { if (needsUpdate) ReadMode.FLEXIBLE else ReadMode.FLEXIBLE_NOT_AVAILABLE }
                    .onEachSuccess { authenticatedTrigger.switchSource() }
            }
        }

    /**
     * A false mustAddToCache still writes: it removes the serial from the flexible cache, so a
     * reader that no longer qualifies is dropped.
     */
    private suspend fun addReaderToCacheIfUpdateIsAvailable(
        mutableLiveData: MutableLiveData<OperationResult<ApiFailure, Unit>>,
        mustAddToCache: Boolean,
        readerInfo: ReaderInfo2
    ) {
        val response = if (mustAddToCache) {
            readerUpdateRepository.addUsedReaderWithFlexibleUpdateAvailable(readerInfo)
        } else {
            readerUpdateRepository.removeUsedReaderWithFlexibleUpdateAvailable(readerInfo.serial)
        }
        mutableLiveData.postValue(response.mapError { it.toErrorDetails { authService.expireSession() } })
    }

    /**
     * Unlike the flexible check, this ignores highUrgency and the used-reader models; a reader is
     * immediate whenever any returned PROCESSING configuration reports isProcessingFor its serial.
     */
    fun isReaderImmediateUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean) =
        getReadersConfiguration(ReaderConfigurationUpdate.ConfigurationStatus.PROCESSING).switchMapSuccess { readersConfiguration ->
            val isProcessingReader = readersConfiguration.any { it.isProcessingFor(readerInfo.serial) }
            // With no processing configuration the reader is removed from the immediate cache even
            // when mustAddToCache is true.
            val mustAddToCache = isProcessingReader && mustAddToCache
            loadingOperationWithScope(coroutineScope) {
                val response = if (mustAddToCache) {
                    readerUpdateRepository.addUsedReaderWithImmediateUpdateAvailable(readerInfo)
                } else {
                    readerUpdateRepository.removeUsedReaderWithImmediateUpdateAvailable(readerInfo.serial)
                }
                it.postValue(response.mapError { error -> error.toErrorDetails { authService.expireSession() } })
            }.mapSuccessValue { if (isProcessingReader) ReadMode.IMMEDIATE else ReadMode.IMMEDIATE_NOT_AVAILABLE }
                .onEachSuccess { authenticatedTrigger.switchSource() }
        }
}
