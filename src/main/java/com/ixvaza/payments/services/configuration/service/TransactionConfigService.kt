/*
 * Contract for loading a transaction configuration by serial number, delivered as LiveData holding
 * either an ApiFailure or the configuration.
 */
package com.ixvaza.payments.services.configuration.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import talneza.OperationResult
import results.ApiFailure

interface TransactionConfigService {

    fun getTransactionConfig(serialNumber: String):
                LiveData<OperationResult<ApiFailure, TransactionConfiguration>>
}
