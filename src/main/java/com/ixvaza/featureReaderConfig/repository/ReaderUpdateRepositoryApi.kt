/*
 * Backs reader update state with a remote API wrapper. Reading one record by serial, listing
 * records by configuration status and writing a record back are forwarded to
 * ReaderUpdateApiInterface and converted into RepositoryResponse values. The used-reader list
 * operations have no remote counterpart here and throw instead, so callers need another
 * ReaderUpdateRepository implementation for them.
 */
package com.ixvaza.featureReaderConfig.repository

import com.ixvaza.featureReaderConfig.api.ReaderUpdateApiInterface
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponseEvent
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import reader.info.ReaderInfo2
import app.error.model.RemoteError2

class ReaderUpdateRepositoryApi(private val readerUpdateApiInterface: ReaderUpdateApiInterface) : ReaderUpdateRepository {

    /**
     * Throws NotImplementedError, as do the five list, add and remove methods that follow. It is
     * an Error rather than an Exception, so a catch of Exception around these calls does not stop
     * it.
     */
    override suspend fun getUsedReadersWithFlexibleUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>> {
        throw NotImplementedError("Api getUsedReadersWithFlexibleUpdateAvailable Not implemented in backend. Using cache repository ")
    }

    override suspend fun getUsedReadersWithImmediateUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>> {
        throw NotImplementedError("Api getUsedReadersWithImmediateUpdateAvailable Not implemented in backend. Using cache repository ")
    }

    override suspend fun addUsedReaderWithFlexibleUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit> {
        throw NotImplementedError("Api addUsedReaderWithFlexibleUpdateAvailable Not implemented in backend. Using cache repository")
    }

    override suspend fun addUsedReaderWithImmediateUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit> {
        throw NotImplementedError("Api addUsedReaderWithImmediateUpdateAvailable Not implemented in backend. Using cache repository ")
    }

    override suspend fun removeUsedReaderWithFlexibleUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit> {
        throw NotImplementedError("Api removeUsedReaderWithFlexibleUpdateAvailable Not implemented in backend. Using cache repository")
    }

    override suspend fun removeUsedReaderWithImmediateUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit> {
        throw NotImplementedError("Api removeUsedReaderWithImmediateUpdateAvailable Not implemented in backend. Using cache repository ")
    }

    override suspend fun getReaderUpdateData(serial: String): RepositoryResponse<RemoteError2, ReaderConfigurationUpdate> {
        // toRepositoryResponse turns the API result into a RepositoryResponse that carries
        // RemoteError2 on failure.
        return readerUpdateApiInterface.getReaderUpdateData(serial).toRepositoryResponse()
    }

    override suspend fun getReadersConfiguration(configurationStatus: ReaderConfigurationUpdate.ConfigurationStatus): RepositoryResponse<RemoteError2, List<ReaderConfigurationUpdate>> {
        // The status travels as the upper-cased text of its toString, so a status whose toString
        // is Pending is sent as PENDING.
        val params = configurationStatus.toString().uppercase()
        return readerUpdateApiInterface.getReadersConfiguration(params).toRepositoryResponse()
    }

    override suspend fun updateReaderUpdateState(updateData: ReaderConfigurationUpdate): RepositoryResponse<RemoteError2, Unit> {
        // The serial number is passed separately alongside the full record, and
        // toRepositoryResponseEvent reduces the response to a Unit result, so the caller learns
        // only success or a RemoteError2.
        return readerUpdateApiInterface.updateReaderUpdateStatus(updateData.serialNumber, updateData).toRepositoryResponseEvent()
    }
}
