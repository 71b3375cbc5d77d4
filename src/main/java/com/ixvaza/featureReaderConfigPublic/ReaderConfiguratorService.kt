package com.ixvaza.featureReaderConfigPublic

import androidx.lifecycle.LiveData
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import talneza.OperationResult
import results.ApiFailure

interface ReaderConfiguratorService {

    fun getLatestVersion(): LiveData<OperationResult<ApiFailure, ReaderUpdateVersions>>

    /**
     * Success may still carry a null ReaderConfigurator; callers must check it.
     */
    fun getEmvUpdateData(version: ReaderUpdateVersions): LiveData<OperationResult<ApiFailure, ReaderConfigurator?>>

}
