/*
 * Contract for asking which readers have updates waiting. It lists used readers with immediate or
 * flexible updates, checks one reader and yields a ReadMode, and lists configuration records by
 * status. Results arrive as LiveData of OperationResult with ApiFailure on error.
 */
package com.ixvaza.featureReaderConfigPublic

import androidx.lifecycle.LiveData
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import talneza.OperationResult
import reader.ReadMode
import reader.info.ReaderInfo2
import results.ApiFailure

interface ReaderUpdateStatusService {

    fun getUsedReadersWithImmediateUpdateAvailable(): LiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>

    fun getUsedReadersWithFlexibleUpdateAvailable(): LiveData<OperationResult<ApiFailure, List<ReaderInfo2>>>

    /**
     * mustAddToCache is true when omitted.
     */
    fun existsReaderUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean = true): LiveData<OperationResult<ApiFailure, ReadMode>>

    fun getReadersConfiguration(configurationStatus: ReaderConfigurationUpdate.ConfigurationStatus): LiveData<OperationResult<ApiFailure, List<ReaderConfigurationUpdate>>>

    /**
     * Drops the serial from the cache that existsReaderUpdateAvailable can fill, once that
     * reader's update has finished.
     */
    fun removeReaderFromCacheAfterReaderUpdateCompleted(serialNumber: String)
}
