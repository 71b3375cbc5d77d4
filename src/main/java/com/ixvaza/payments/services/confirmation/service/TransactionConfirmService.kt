/*
 * Common contract that lets callers confirm annulments, payments and refunds the same way.
 */
package com.ixvaza.payments.services.confirmation.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.confirmation.model.ConfirmTransactionRequest
import com.ixvaza.payments.services.confirmation.service.utils.ConfirmServiceError
import talneza.OperationResult

interface TransactionConfirmService {
    /**
     * The result holds Unit on success or a ConfirmServiceError.
     */
    fun confirmTransaction(confirmRequest: ConfirmTransactionRequest): LiveData<OperationResult<ConfirmServiceError,Unit>>
}
