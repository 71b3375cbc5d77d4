/*
 * Serves the reader versions and configurator supplied at construction, always as a success, with
 * no network or storage access.
 */
package com.ixvaza.featureReaderConfig.repository

import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import app.error.model.RemoteError2

class ReaderConfigureRepositoryFixed(
    private val readerBuildVersion: ReaderUpdateVersions,
    private val readerConfigurator: ReaderConfigurator
) : ReaderConfigureRepository {
    override suspend fun getLatestVersion(): RepositoryResponse<RemoteError2, ReaderUpdateVersions> {
        return RepositoryResponse.Success(readerBuildVersion)
    }

    /**
     * The version argument is ignored, so the same configurator comes back whatever version is
     * asked for.
     */
    override suspend fun getUpdateConfigurator(version: ReaderUpdateVersions): RepositoryResponse<RemoteError2, ReaderConfigurator> {
        return RepositoryResponse.Success(readerConfigurator)
    }
}
