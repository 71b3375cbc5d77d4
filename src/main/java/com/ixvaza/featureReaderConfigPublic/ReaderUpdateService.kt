/*
 * Contract for one reader's update, keyed by serial. Callers fetch its ReaderConfigurationUpdate,
 * mark that record as processing, and later mark it completed with the target versions. Each call
 * returns LiveData that carries an OperationResult, which holds an ApiFailure on error.
 */
package com.ixvaza.featureReaderConfigPublic

import androidx.lifecycle.LiveData
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import talneza.OperationResult
import results.ApiFailure

interface ReaderUpdateService {
    fun getReaderUpdateData(serial: String): LiveData<OperationResult<ApiFailure, ReaderConfigurationUpdate>>
    fun setReaderUpdateProcessing(currentUpdateData: ReaderConfigurationUpdate): LiveData<OperationResult<ApiFailure, Unit>>
    fun setReaderUpdateCompleted(currentUpdateData: ReaderConfigurationUpdate, toVersion: ReaderUpdateVersions): LiveData<OperationResult<ApiFailure, Unit>>
}
