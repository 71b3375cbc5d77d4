/*
 * Supplies reader update data in two steps: first the latest update versions, then a configurator
 * for a given versions value, each reporting failure as RemoteError2.
 */
package com.ixvaza.featureReaderConfig.repository

import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import app.error.model.RemoteError2

interface ReaderConfigureRepository {
    suspend fun getLatestVersion(): RepositoryResponse<RemoteError2, ReaderUpdateVersions>
    suspend fun getUpdateConfigurator(version: ReaderUpdateVersions): RepositoryResponse<RemoteError2, ReaderConfigurator>
}
