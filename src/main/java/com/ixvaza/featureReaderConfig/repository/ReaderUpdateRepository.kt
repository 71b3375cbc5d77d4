/*
 * Defines storage of reader update state: two separate sets of used readers, one with flexible and
 * one with immediate updates available, added by ReaderInfo2 and removed by serial. It also holds
 * per-serial update records that can be read, listed by configuration status and written back.
 * Every call suspends and reports failure as RemoteError2.
 */
package com.ixvaza.featureReaderConfig.repository

import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import reader.info.ReaderInfo2
import app.error.model.RemoteError2

interface ReaderUpdateRepository {
    suspend fun getUsedReadersWithFlexibleUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>>
    suspend fun getUsedReadersWithImmediateUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>>
    suspend fun addUsedReaderWithFlexibleUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit>
    suspend fun addUsedReaderWithImmediateUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit>
    suspend fun removeUsedReaderWithFlexibleUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit>
    suspend fun removeUsedReaderWithImmediateUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit>
    suspend fun getReaderUpdateData(serial: String): RepositoryResponse<RemoteError2, ReaderConfigurationUpdate>
    suspend fun getReadersConfiguration(configurationStatus: ReaderConfigurationUpdate.ConfigurationStatus): RepositoryResponse<RemoteError2, List<ReaderConfigurationUpdate>>
    suspend fun updateReaderUpdateState(updateData: ReaderConfigurationUpdate): RepositoryResponse<RemoteError2, Unit>
}
