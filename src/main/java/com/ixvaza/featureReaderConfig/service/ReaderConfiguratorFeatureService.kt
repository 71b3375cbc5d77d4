/*
 * Exposes reader configuration data as LiveData of OperationResult, backed by a repository and a
 * coroutine scope. Each request runs its repository call inside loadingOperationWithScope on the
 * shared scope. It posts the result after mapping any failure with toErrorDetails, which is given
 * a callback that expires the session on authService. The latest version is wired once per
 * instance from the authentication stream rather than per call.
 */
package com.ixvaza.featureReaderConfig.service

import androidx.lifecycle.LiveData
import com.ixvaza.featureReaderConfig.repository.ReaderConfigureRepository
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import results.ApiFailure
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.switchMapSuccess
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.toErrorDetails

class ReaderConfiguratorFeatureService(
    private val authService: AuthService,
    readerUpdateRepository: ReaderConfigureRepository,
    coroutineScope: CoroutineScope,
) : ReaderConfiguratorService {

    private val repository = readerUpdateRepository
    private val scope = coroutineScope

    override fun getEmvUpdateData(
        version: ReaderUpdateVersions
    ): LiveData<OperationResult<ApiFailure, ReaderConfigurator>> =
        scope.loadingOperationWithScope {
            val call = repository.getUpdateConfigurator(version)
            postValue(call.mapError { it.toErrorDetails { authService.expireSession() } })
        }

    /**
     * Kept private because callers go through getLatestVersion, which hands out the single shared
     * chain instead of starting one request per call.
     */
    private fun getLatestVersionFromRepository(): LiveData<OperationResult<ApiFailure, ReaderUpdateVersions>> =
        scope.loadingOperationWithScope {
            val call = repository.getLatestVersion()
            postValue(call.mapError { it.toErrorDetails { authService.expireSession() } })
        }

    // Reloads the latest version each time the authentication state emits successfully.
    private val latestVersion =
        authService.authenticated.mapToResourceBase().switchMapSuccess { getLatestVersionFromRepository() }

    override fun getLatestVersion(): LiveData<OperationResult<ApiFailure, ReaderUpdateVersions>> {
        // Returns the same LiveData instance to every caller, so all observers share one chain of
        // version reloads driven by authService.authenticated.
        return latestVersion
    }

}
