/*
 * Declares what a payment processor does: process a read card with its device and reader details,
 * then acknowledge or reverse that operation. Every call returns LiveData carrying an Operation,
 * so each result arrives asynchronously as either a success or a typed error.
 */
package com.ixvaza.payments.transaction.processor

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.model.ReversalReason
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard

interface TransactionProcessor<T> {
    fun process(
        transactionCard: TransactionCard,
        device: Device,
        readerInfo: ReaderInfo
    ): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<T>>>

    fun acknowledgeOperation(): LiveData<Operation<TransactionAckError, Unit>>

    /**
     * The encrypted data is nullable, so a reversal can be requested without it.
     */
    fun reverseOperation(
        reason: ReversalReason,
        encryptedData: EncryptedData?
    ): LiveData<Operation<TransactionAckError, Unit>>
}
