/*
 * Contract for fetching reader configuration as LiveData: the latest ReaderUpdateVersions, and the
 * configurator data for a given version.
 */
package com.ixvaza.featureReaderConfigPublic

import androidx.lifecycle.LiveData
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import talneza.OperationResult
import results.ApiFailure

interface ReaderConfiguratorService {

    fun getLatestVersion(): LiveData<OperationResult<ApiFailure, ReaderUpdateVersions>>

    fun getEmvUpdateData(version: ReaderUpdateVersions): LiveData<OperationResult<ApiFailure, ReaderConfigurator>>

}
