/*
 * Exposes the BIN table as observable LiveData, plus a separate update operation that reports
 * success or an API failure.
 */
package com.ixvaza.payments.services.bin.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.bin.model.BinTable
import talneza.OperationResult
import results.ApiFailure

interface BinTableService {
    fun getBinInTable():LiveData<List<BinTable>>
    fun updateBinTable(): LiveData<OperationResult<ApiFailure, Unit>>
}
