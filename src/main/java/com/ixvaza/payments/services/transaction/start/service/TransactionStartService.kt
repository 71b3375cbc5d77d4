/*
 * Common contract for the payment, refund and annulment start services, each returning a LiveData
 * that carries either an ApiFailure or the started TransactionInfo.
 */
package com.ixvaza.payments.services.transaction.start.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.ixvaza.payments.services.transaction.start.model.TransactionStartRequest
import talneza.OperationResult
import results.ApiFailure

interface TransactionStartService {
    fun startTransaction(startRequest: TransactionStartRequest): LiveData<OperationResult<ApiFailure, TransactionInfo>>
}
