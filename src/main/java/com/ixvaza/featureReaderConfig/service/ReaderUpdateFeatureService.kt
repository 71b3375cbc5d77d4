/*
 * Reads and writes a reader's update state through a repository, returning each outcome as
 * LiveData of OperationResult. Every method launches its repository call through
 * loadingOperationWithScope on the shared scope. It posts the result with failures mapped by
 * toErrorDetails, given a callback that expires the session. The two setters build a fresh
 * ReaderConfigurationUpdate with a fixed status and send it through the same
 * updateReaderUpdateState call.
 */
package com.ixvaza.featureReaderConfig.service

import androidx.lifecycle.LiveData
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepository
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import results.ApiFailure
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails

class ReaderUpdateFeatureService(
    internal val authService: AuthService,
    readerUpdateRepository: ReaderUpdateRepository,
    coroutineScope: CoroutineScope,
) : ReaderUpdateService {

    private val repository = readerUpdateRepository
    private val scope = coroutineScope

    override fun getReaderUpdateData(
        serial: String
    ): LiveData<OperationResult<ApiFailure, ReaderConfigurationUpdate>> =
        scope.loadingOperationWithScope {
            // The serial is passed through unchanged, and no check for an empty value happens
            // here.
            val call = repository.getReaderUpdateData(serial)
            postValue(call.mapError { it.toErrorDetails { authService.expireSession() } })
        }

    override fun setReaderUpdateCompleted(
        currentUpdateData: ReaderConfigurationUpdate,
        toVersion: ReaderUpdateVersions
    ): LiveData<OperationResult<ApiFailure, Unit>> {

        // Marks the update COMPLETED and takes the configuration and firmware versions from
        // toVersion, not from currentUpdateData, while posId and serialNumber still come from
        // currentUpdateData. For example, current version 1.0 with toVersion 2.0 reports 2.0.
        val readerData = ReaderConfigurationUpdate(
            configurationStatus = ReaderConfigurationUpdate.ConfigurationStatus.COMPLETED,
            configurationVersion = toVersion.configurationVersion,
            firmwareVersion = toVersion.firmwareVersion,
            posId = currentUpdateData.posId,
            serialNumber = currentUpdateData.serialNumber
        )

        return scope.loadingOperationWithScope {
            val call = repository.updateReaderUpdateState(readerData)
            postValue(call.mapError { it.toErrorDetails { authService.expireSession() } })
        }
    }

    override fun setReaderUpdateProcessing(currentUpdateData: ReaderConfigurationUpdate): LiveData<OperationResult<ApiFailure, Unit>> {

        // Copies every field of currentUpdateData except the status, which becomes PROCESSING, so
        // the versions sent are those in currentUpdateData rather than a target version.
        val readerData = ReaderConfigurationUpdate(
            configurationStatus = ReaderConfigurationUpdate.ConfigurationStatus.PROCESSING,
            configurationVersion = currentUpdateData.configurationVersion,
            firmwareVersion = currentUpdateData.firmwareVersion,
            posId = currentUpdateData.posId,
            serialNumber = currentUpdateData.serialNumber
        )

        return scope.loadingOperationWithScope {
            val call = repository.updateReaderUpdateState(readerData)
            postValue(call.mapError { it.toErrorDetails { authService.expireSession() } })
        }

    }
}
